/*
 * Installs a process-wide uncaught-exception handler that logs and reports the crash, shows a
 * toast, and two seconds later schedules a relaunch of the app's launch activity through
 * AlarmManager before killing the process. A timestamp stored under restart_app_time stops another
 * relaunch from being scheduled within 30 seconds of the last one. In a crash loop, the process is
 * therefore killed but not restarted.
 */
package com.lanvalio.alpaca.app.application

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.lanvalio.comment.app.framework.application.IAppInit
import com.lanvalio.comment.app.framework.utils.CountUtils
import com.lanvalio.comment.app.widget.safetyLongToast
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class CusCrashInit:IAppInit {
    override fun init(application: Application) {
        Thread.setDefaultUncaughtExceptionHandler(CusCrashHandler(application))
    }

    class CusCrashHandler(val context: Context) : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(t: Thread?, e: Throwable?) {
            Timber.e(e)
            CountUtils.onError(t?.name,e)

            safetyLongToast(context, "程序异常，2秒后重新启动")

            // Observable.timer emits on RxJava's computation scheduler by default, so the restart
            // runs two seconds later, separate from the thread that crashed.
            Observable.timer(2, TimeUnit.SECONDS).subscribe {
                restartApp(context)
            }


        }

        fun restartApp(context: Context) {
            val now = System.currentTimeMillis()
            // 30秒内不重复安排重启
            if (now - SPUtils.getInstance().getLong("restart_app_time", 0L) > 30 * 1000) {
                val intentMain = context.packageManager.getLaunchIntentForPackage(context.packageName)
                val restartIntent = PendingIntent
                        .getActivity(context, 0, intentMain, PendingIntent.FLAG_ONE_SHOT)
                val mgr = context
                        .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                SPUtils.getInstance().put("restart_app_time", now)
                mgr.set(AlarmManager.RTC,
                        now + 2000, restartIntent)
            }

            ActivityUtils.finishAllActivities()
            MobclickAgent.onKillProcess(context);
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
