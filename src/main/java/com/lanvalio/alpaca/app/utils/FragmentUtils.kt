/*
 * Builds Fragment instances by route path through ARouter. Every getter starts a Postcard with
 * build(path), attaches any arguments with withInt, withLong or withString, then calls
 * navigation(), which for a fragment route returns a new instance that carries those extras as its
 * arguments. The result is cast to the expected class, and the cast throws if the path resolves to
 * nothing or to another type. No state is kept between calls, so each call yields a separate
 * fragment.
 */
package com.lanvalio.alpaca.app.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.alpaca.app.module.ad.ChapterADDialogFragment
import com.lanvalio.alpaca.app.module.classify.fragment.ClassifyBookListFragment
import com.lanvalio.alpaca.app.module.classify.fragment.ClassifyTwoLevelFragment
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.BookCityChannelFragment
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.BookCityFragment
import com.lanvalio.alpaca.app.module.main.fragment.bookshelf.BookShelfFragment
import com.lanvalio.alpaca.app.module.main.fragment.bookshelf.RemoveBookShelfFragment
import com.lanvalio.alpaca.app.module.main.fragment.mine.MineFragment
import com.lanvalio.alpaca.app.module.main.fragment.welfare.WelfareFragment
import com.lanvalio.alpaca.app.module.redPackage.RegisterRedPackageFragment
import com.lanvalio.alpaca.app.module.search.fragment.SearchBookListFragment
import com.lanvalio.alpaca.app.module.search.fragment.SearchHistoryListFragment

/**
 * Callers must keep the returned fragment themselves, because calling the same getter twice gives
 * two independent instances.
 */
object FragmentUtils {

    /**
     * 获取书架
     */
    fun getBookShelfFragment() = ARouter.getInstance()
        .build("/home/bookShelf")
        .navigation() as BookShelfFragment

    /**
     * 获取书城
     */
    fun getBookCityFragment() = ARouter.getInstance()
        .build("/home/bookCity")
        .navigation() as BookCityFragment

    /**
     * 获取福利
     */
    fun getWelfareFragment() = ARouter.getInstance()
        .build("/home/welfare")
        .navigation() as WelfareFragment

    /**
     * 获取我的
     */
    fun getMineFragment() = ARouter.getInstance()
        .build("/home/mine")
        .navigation() as MineFragment


    /**
     * 获取相应的书城Fragment
     */
    fun getBookCityChannelFragment(channelType: Int) = ARouter.getInstance()
        .build("/city/bookCityChannel")
        .withInt("channelType", channelType)
        .navigation() as BookCityChannelFragment

    /**
     * 获取二级分类列表
     * channelType 女频/男频
     * cateType 免费/热门
     */
    fun getClassifyChannelFragment(channelType: Int, cateType: Int) = ARouter.getInstance()
        .build("/classify/classifyTwoLevel")
        .withInt("channelType", channelType)
        .withInt("cateType", cateType)
        .navigation() as ClassifyTwoLevelFragment


    /**
     * 获取分类书籍列表
     * classifyId 二级分类ID
     * cateId 分类ID
     * channelType  女频/男频
     * cateType 免费/热门
     */
    fun getClassifyBookListFragment(classifyId: Long? = null,
                                    cateId: Long? = null,
                                    channelType: Int? = null,
                                    cateType: Int? = null,
                                    bookId: Long? = null): ClassifyBookListFragment =
        ARouter.getInstance()
            .build("/classify/classifyBookListFragment")
            .let {
                // Each argument is attached only when it is non-null, so the fragment finds the
                // key missing rather than set to a default. For example,
                // getClassifyBookListFragment(cateId = 3) puts only cateId. The withX calls change
                // the same Postcard it, so nothing is lost when these let results are discarded.
                classifyId?.let { id -> it.withLong("classifyId", id) }
                cateId?.let { cate -> it.withLong("cateId", cate) }
                // channelType and cateType go in as Int while the id keys go in as Long, so the
                // fragment reading them must use matching getters.
                channelType?.let { channel -> it.withInt("channelType", channel) }
                cateType?.let { cate -> it.withInt("cateType", cate) }
                bookId?.let { id -> it.withLong("bookId", id) }
                // navigation() must come after all optional extras are set, since the arguments
                // are handed to the fragment when it is created here.
                it.navigation() as ClassifyBookListFragment
            }

    /**
     * 获取搜索历史记录
     */
    fun getSearchHistoryFragment() = ARouter.getInstance()
        .build("/search/searchHistory")
        .navigation() as SearchHistoryListFragment


    /**
     * 搜索结果
     */
    fun getSearchBookListFragment(searchKey: String) = ARouter.getInstance()
        .build("/search/searchBookList")
        .withString("searchKey", searchKey)
        .navigation() as SearchBookListFragment


    /**
     * 书架删除
     */
    fun getRemoveBookShelfFragment() = ARouter.getInstance()
        .build("/bookShelf/bookShelfRemove")
        .navigation() as RemoveBookShelfFragment

    /**
     * 红包
     */
    fun getRedPackge(money: Int) = ARouter.getInstance()
        .build("/redPackage/redPackage")
        .withInt("money", money)
        .navigation() as RegisterRedPackageFragment


    /**
     * 享看章节广告时弹出
     */
    fun chapterADShow() = ARouter.getInstance()
        .build("/ad/chapterAD")
        .navigation() as ChapterADDialogFragment
}
