/*
 * Emits a countdown on the Android main thread, one value per second with the first at once, from
 * the given count down to 0.
 */
package com.lanvalio.comment.app.framework.utils.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxCountDown {

    public static Observable<Integer> countdown(int times) {
        // 小于0不计数
        if (times < 0) times = 0;
        // Final copy so the anonymous Function can capture it, since times is reassigned above.
        final int countTime = times;
        // With times 3, ticks 0 to 3 map to 3, 2, 1, 0 and take(4) completes the stream; negative
        // input is clamped, so only 0 is emitted.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // map操作符表示Long返回后，将其转化为（countTime - num）
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return countTime - aLong.intValue();
                    }
                })
                .take(countTime + 1);
    }

}
