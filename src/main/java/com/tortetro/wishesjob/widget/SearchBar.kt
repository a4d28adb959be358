/*
 * A search field built on FrameLayout: it inflates an edit text and a clear button, reads its hint
 * and search type from XML, and reports each search word to a SearchListener. Each edit restarts a
 * two-second RxJava timer. When the timer fires, or the keyboard's search key is pressed, doSearch
 * cancels the timer, saves the word to history under the type's name, refreshes the presenter,
 * closes the popup and notifies the listener. Clearing the field or picking a suggestion sets
 * mSearchByUser first, so the resulting text change searches at once. Changing the type rebuilds
 * the presenter and the autocomplete popup.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.widget.autocomplete.Autocomplete
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteCallback
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SearchBar: FrameLayout {

    private lateinit var mEditView: EditText
    private lateinit var mClearView: View
    // Set before a programmatic text change so the next change searches at once
    private var mSearchByUser = false
    private var mListener: SearchListener? = null
    private var mDisposable: Disposable? = null
    /**
     * Only the XML strings "SEARCH_PROJECT" and "SEARCH_PERSON", or setSearchType, change this
     * value; its name is the key that search history is saved under.
     */
    private var mSearchType: SearchPresenter.SearchType = SearchPresenter.SearchType.SEARCH_NULL
    private var mPresenter: SearchPresenter? = null
    private var mAutocomplete: Autocomplete<String>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_search, this, true)
        isFocusable = true
        isFocusableInTouchMode = true
        init(view, attrs)
    }

    override fun onDetachedFromWindow() {
        // Cancels any pending timer so that doSearch does not fire after the view has left the
        // window.
        endTextChanged()
        mAutocomplete?.dismissPopup()
        super.onDetachedFromWindow()
    }

    private fun init(layout: View, attrs: AttributeSet?) {
        mClearView = layout.findViewById(R.id.ivClear)
        mEditView = layout.findViewById(R.id.etFilter)

        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBar)
            val hint: String? = ta.getString(R.styleable.SearchBar_search_hint)
            val searchTypeStr: String? = ta.getString(R.styleable.SearchBar_search_type)
            if (!hint.isNullOrEmpty()) {
                mEditView.hint = hint
            }

            // Any other non-empty value leaves the type at its current setting.
            if (!searchTypeStr.isNullOrEmpty()) {
                if (searchTypeStr == "SEARCH_PROJECT") {
                    mSearchType = SearchPresenter.SearchType.SEARCH_PROJECT
                } else if (searchTypeStr == "SEARCH_PERSON") {
                    mSearchType = SearchPresenter.SearchType.SEARCH_PERSON
                }
            }
            ta.recycle();
        }

        // In the layout editor preview, no listeners or autocomplete are set up, so the preview
        // only shows the hint.
        if (isInEditMode) {
            return
        }

        // The flag is set before the text is cleared, so the change runs doSearch right away with
        // an empty word.
        mClearView.setOnClickListener {
            doSearchByUser()
            mEditView.setText("")
        }

        mEditView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mEditView)
                    mEditView.clearFocus()
                    doSearch()

                    return true
                }

                return false
            }
        })

        mEditView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mClearView.setVisibility(if (s.length == 0) View.GONE else View.VISIBLE)
                // The flag is reset before searching, so it covers only one text change.
                if (mSearchByUser) {
                    mSearchByUser = false
                    doSearch()
                } else {
                    // A normal edit reopens the popup for the current text and restarts the
                    // debounce.
                    mAutocomplete?.showPopup(mEditView.getText().toString())
                    startTextChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        });

        mEditView.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    mAutocomplete?.showPopup(mEditView.getText().toString())
                }
            }
        })

        mEditView.setOnClickListener {
            mAutocomplete?.showPopup(mEditView.getText().toString())
        }

        initAutoComplete()
    }

    // Searches once typing has paused for two seconds
    private fun startTextChanged() {
        // The earlier timer is cancelled first, so only the newest edit's timer fires. For
        // example, edits at 0 s and 1.5 s lead to a single search at 3.5 s.
        endTextChanged()
        mDisposable = Observable.timer(2000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(t: Long) {
                    doSearch()
                }

                // A timer error ends without a search.
                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {}
            })
    }

    fun endTextChanged() {
        // When no timer is pending, this does nothing.
        mDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
                mDisposable = null
            }
        }
    }

    private fun doSearchByUser() {
        mSearchByUser = true
    }

    private fun doSearch() {
        // Cancelling here stops a pending timer from starting a second search for the same word.
        endTextChanged()
        val word = mEditView.text.toString()
        // This runs on every search path, including the empty word from the clear button.
        AppRoom.saveSearchHistory(word, mSearchType.name)
        mPresenter?.refreshData()
        mAutocomplete?.dismissPopup()
        mListener?.doSearch(word)
    }

    fun setSearchListener(l: SearchListener) {
        mListener = l
    }

    fun setTextHint(text: String) {
        mEditView.hint = text
    }

    fun setTextHint(resId: Int) {
        mEditView.hint = resources.getString(resId)
    }

    fun setInputType(type: Int) {
        mEditView.inputType = type
    }

    fun getText(): String {
        return mEditView.text.toString()
    }

    fun setText(text: String) {
        // The flag is not set here, so text set from outside opens the popup and starts the timer,
        // just as typing does.
        mEditView.setText(text)
    }

    fun setSearchType(type: SearchPresenter.SearchType) {
        mSearchType = type
        // Rebuilds the presenter and popup so that suggestions come from the new type.
        initAutoComplete()
    }

    private fun initAutoComplete() {
        val context = mEditView.context;
        val presenter = SearchPresenter(context, mSearchType)
        mPresenter = presenter
        mAutocomplete = Autocomplete.on<String>(mEditView)
            .with(6f)
            .with(ColorDrawable(Color.WHITE))
            .with(presenter)
            .with(object : AutocompleteCallback<String> {
                override fun onPopupItemClicked(editable: Editable, item: String, position: Int): Boolean {
                    KeyboardUtils.hideSoftInput(mEditView)
                    // Sets the flag so that the setText below searches at once with the chosen
                    // suggestion.
                    doSearchByUser()
                    mEditView.setText(item)
                    mEditView.clearFocus()
                    mAutocomplete?.dismissPopup()
                    return true
                }

                override fun onPopupVisibilityChanged(shown: Boolean) {
                }
            })
            .build()
        mAutocomplete?.setEnabled(false)
    }

    /**
     * The callback receives the field's text at search time, which may be empty.
     */
    interface SearchListener {
        fun doSearch(word: String)
    }
}
