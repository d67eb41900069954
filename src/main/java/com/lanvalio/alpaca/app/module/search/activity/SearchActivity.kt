/*
 * Two fragments share one container. The history is added once at start. The results list is
 * created on the first search and after that only shown or hidden. A search can start from the
 * button, the keyboard's search action or a history tap posted on the event bus. Clearing the box
 * swaps back to the history and asks its presenter to reload. bookListFragment marks the phase:
 * null means no search has run yet.
 */
package com.lanvalio.alpaca.app.module.search.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.SearchKeyHistoryManager
import com.lanvalio.alpaca.app.module.search.fragment.SearchBookListFragment
import com.lanvalio.alpaca.app.utils.FragmentUtils
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 搜索: the history is shown while the box is empty, the results once a keyword is searched. Every
 * searched keyword is saved to the history. The results fragment is created with the first keyword;
 * later keywords reach it with the tag "search_key_word".
 */
@Route(path = "/search/search")
class SearchActivity : BaseMVPActivity<BasePresenter<IView>>(), IView {

    /**
     * Created on first use in initData. Every later transaction hides or shows this same instance.
     */
    private val historyFragment by lazy { FragmentUtils.getSearchHistoryFragment() }
    private var bookListFragment: SearchBookListFragment? = null
    private val searchEdit by lazy { findViewById<EditText>(R.id.searchEdit) }

    override fun getLayoutResId() = R.layout.activity_search_layout

    override fun createPresenter(): BasePresenter<IView>? = null

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // commitAllowingStateLoss does not throw when state has already been saved; the change may
        // then be lost on restore.
        supportFragmentManager.beginTransaction()
                .add(R.id.searchContainer, historyFragment)
                .commitAllowingStateLoss()

        findViewById<View>(R.id.searchBack).clicksThrottle().subscribe { finish() }
        findViewById<View>(R.id.searchButton).clicksThrottle().subscribe { search(searchEdit.text.toString()) }
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(searchEdit.text.toString())
            // Returns true only for the search action, so other keyboard actions keep their
            // default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit. Non-empty text does nothing, so the results stay visible
                // while a new keyword is typed.
                if (s.isNullOrEmpty()) showHistory()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun search(text: String) {
        // Whitespace counts as empty: "  " trims to "", so only the message shows and nothing is
        // saved.
        val key = text.trim()
        if (key.isEmpty()) {
            showMessage(R.string.search_key_empty)
            return
        }
        // Saved before any fragment change, so the history also grows when the list fragment is
        // reused.
        SearchKeyHistoryManager.putSearchKey(key)
        val transaction = supportFragmentManager.beginTransaction().hide(historyFragment)
        val listFragment = bookListFragment
        if (listFragment == null) {
            // On the first search the keyword is passed in when the fragment is created, not by
            // event.
            bookListFragment = FragmentUtils.getSearchBookListFragment(key).also {
                transaction.add(R.id.searchContainer, it)
            }
        } else {
            transaction.show(listFragment)
            EventBus.getDefault().post(key, "search_key_word")
        }
        transaction.commitAllowingStateLoss()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(searchEdit.windowToken, 0)
    }

    /** Back to the history, reloaded so the keywords just searched are there. */
    private fun showHistory() {
        // Before any search there is no list to hide and the history is already showing, so
        // nothing happens.
        val listFragment = bookListFragment ?: return
        supportFragmentManager.beginTransaction().hide(listFragment).show(historyFragment)
                .commitAllowingStateLoss()
        historyFragment.presenter?.searchHistoryList()
    }

    /** 点击历史关键字 */
    @Subscriber(tag = "touch_search_key")
    fun touchSearchKey(key: String) {
        // Setting the text runs the watcher, but a non-empty key does not bring the history back.
        searchEdit.setText(key)
        // Puts the cursor after the key.
        searchEdit.setSelection(key.length)
        search(key)
    }

    /** 历史已清空: reload the (now empty) history */
    @Subscriber(tag = "clear_history_success")
    fun clearHistorySuccess(code: Int) {
        // Only reloads; which fragment is visible does not change.
        historyFragment.presenter?.searchHistoryList()
    }
}
