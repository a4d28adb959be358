/*
 * Fetches a list of sites from ApiService.findAllOrgSite, turns each site's JSON information into
 * a map point with a centre and radius, and draws all of them as one multi-point overlay on the
 * map. Tapping a point, or a row in the bottom popup list, stores that index in mCurrentPosition
 * and calls move2Site. move2Site places a marker, an optional circle and an info window, and that
 * window reads the same index. mSiteList and mSitePointList are kept index-aligned: every reload
 * clears and refills mSiteList, then runs initSiteLocation before drawMultiPointOverlay. The
 * revert and reset actions in the info window call the server, then refetch the list and focus the
 * same pkid again.
 */
package com.tortetro.wishesjob.activity

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MultiPointItem
import com.amap.api.maps.model.MultiPointOverlay
import com.amap.api.maps.model.MultiPointOverlayOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SiteLocationListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.ActivitySiteDistributionBinding
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.AMapUtil
import com.tortetro.wishesjob.util.BitmapUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class SiteDistributionActivity : BaseActivity() {

    /**
     * Created on the first call to drawMultiPointOverlay and then reused; later calls only replace
     * its items.
     */
    private var mMultiPointOverlay: MultiPointOverlay? = null
    /**
     * Built by initSiteLocation with one entry per mSiteList row, in the same order. Each item's
     * snippet is its index as a string, and its object is the site radius, or unset when parsing
     * failed.
     */
    internal var mSitePointList: MutableList<MultiPointItem> = ArrayList()
    /**
     * Inflated once in onCreate and turned into the overlay icon the first time the overlay is
     * created.
     */
    private lateinit var mLocationIcon: View

    override fun initViews() {
        // Reports to the map SDK that the privacy notice was shown and accepted before the map
        // view is used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    private lateinit var mBinding: ActivitySiteDistributionBinding

    //工地定位信息列表
    internal var mSiteList: MutableList<ResultManHour.SiteDTO> = ArrayList()

    /**
     * Decoded and scaled in onCreate, used as every focus marker's icon, and recycled in
     * onDestroy.
     */
    private lateinit var mLocationBitmap: Bitmap
    private var mLocationMarker: Marker? = null
    private var mLocationCircle: Circle? = null

    /**
     * Index into both mSiteList and mSitePointList. It is set by a list tap, an overlay tap or a
     * pkid match, and read by the info window.
     */
    internal var mCurrentPosition: Int = 0
    internal var mSearchString: String? = null
    /**
     * Position in the spinner labels built in SiteListWindow; the default 2 selects the third
     * label. It is sent to the server as a string.
     */
    internal var mSpinnerIndex: Int = 2

    /**
     * Handle to the latest loadAllSite request, so a new load can dispose the previous one.
     */
    private var mLoadDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_site_distribution)

        mBinding.titleBar.setText(R.string.organization_site_distribution)
        mBinding.titleBar.setOnBackListener(View.OnClickListener { onBackPressed() })
        // The map view must receive every lifecycle call the activity gets, from onCreate through
        // onDestroy, which the overrides below forward.
        mBinding.map.onCreate(savedInstanceState)

        // Tapping the total count opens the site list popup. showTotalSite ignores the tap while a
        // load is running.
        mBinding.tvTotalCount.setOnClickListener { showTotalSite() }

        mLocationIcon = LayoutInflater.from(this).inflate(R.layout.layout_location_icon, null)

        mLocationBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_location_full)
        // Scaled to a square whose side is mm2px(96) pixels, so the marker size follows the screen
        // adaptation.
        mLocationBitmap = BitmapUtil.zoomImg(mLocationBitmap, AutoSizeUtils.mm2px(this, 96f), AutoSizeUtils.mm2px(this, 96f))

        // The load starts before setUpMap. This works because both listeners only fire after user
        // input, when the list and points already exist.
        loadAllSite()
        setUpMap()

    }

    override fun onResume() {
        super.onResume()
        mBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.map.onSaveInstanceState(outState)
    }

    /**
     * Both overloads pass only outState to the map; the persistent bundle goes to the activity
     * alone.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mBinding.map.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.map.onDestroy()
        // Recycled after the map is destroyed, so move2Site must not run after this.
        mLocationBitmap.recycle()
    }

    /**
     * Reloads the whole site list with the current search word and spinner index. It disposes any
     * earlier load first, so an older response cannot overwrite a newer one.
     */
    internal fun loadAllSite() {

        mLoadDisposable?.dispose()
        mCompositeDisposable.add(ApiService.findAllOrgSite(mSearchString, "2147483647", "1", "" + mSpinnerIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.SiteDTO>>() {
                    // Runs before the request and empties the screen: the list, the focus marker
                    // and circle, and the overlay items, which are redrawn from the now empty
                    // list.
                    override fun onStart() {
                        mSiteList.clear()
                        mLocationCircle?.remove()
                        mLocationMarker?.remove()
                        mBinding.avLoading.visibility = View.VISIBLE

                        mBinding.tvTotalCount.text = ""
                        initSiteLocation()
                        drawMultiPointOverlay()

                        mSiteListWindow?.showLoading()

                    }

                    override fun onNext(result: ResultPage<ResultManHour.SiteDTO>) {
                        // Clears again so each emitted page replaces the list rather than adding
                        // to it. A null or empty rows leaves the list empty.
                        mSiteList.clear()

                        val rows = result.rows
                        if (!rows.isNullOrEmpty()) {
                            mSiteList.addAll(result.rows!!)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Logger.i("loadAllSite -- $e")
                        // A failed load finishes like a successful one. Because onStart cleared
                        // the list, the map and popup then show zero sites.
                        onComplete()
                    }

                    override fun onComplete() {
                        mBinding.avLoading.visibility = View.GONE
                        mBinding.tvTotalCount.text = getTotalText()

                        initSiteLocation()
                        drawMultiPointOverlay()

                        // Null until the popup has been opened once. Its adapter shares mSiteList,
                        // so a refresh is enough to show the new rows.
                        mSiteListWindow?.notifyDataSetChanged()

                    }
                }).also { mLoadDisposable = it }
        )
    }

    //格式化： 共xx个工地
    private fun getTotalText(): SpannableString {
        // Builds "共N个工地" and colours only the digits. For 12 sites the text is 共12个工地 and the span
        // covers indices 1 to 3, which is "12".
        val str = "" + mSiteList.size
        val spanStr = SpannableString("共" + str + "个工地")
        val data = ForegroundColorSpan(Color.parseColor("#2877FF"))
        spanStr.setSpan(data, 1, str.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spanStr
    }

    //全部工地信息列表
    private var mSiteListWindow: SiteListWindow? = null

    /**
     * Creates the popup lazily on first use. While the main loading indicator is visible the tap
     * is ignored, so the popup never opens over a half-filled list.
     */
    private fun showTotalSite() {
        if (mBinding.avLoading.visibility == View.VISIBLE) return
        if (mSiteListWindow == null)
            mSiteListWindow = SiteListWindow()
        mSiteListWindow?.show()
    }

    /**
     * Bottom popup listing mSiteList, with a search bar and a filter spinner. Both change the
     * activity's query fields and call loadAllSite, whose callbacks then call showLoading and
     * notifyDataSetChanged here.
     */
    inner class SiteListWindow {

        lateinit var recyclerView: RecyclerView
        private lateinit var tvTitle: TextView
        internal lateinit var avLoading: View
        internal lateinit var layoutEmpty: View

        private lateinit var popWindow: PopupWindow
        private lateinit var popView: View

        init {
            popView = LayoutInflater.from(this@SiteDistributionActivity).inflate(R.layout.layout_pop_site_location, null)
            recyclerView = popView.findViewById(R.id.recyclerView)
            tvTitle = popView.findViewById(R.id.tvTitle)
            avLoading = popView.findViewById(R.id.avLoading)
            layoutEmpty = popView.findViewById(R.id.layoutEmpty)

            popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    (AutoSizeConfig.getInstance().screenHeight * 0.8f).toInt())
            popWindow.animationStyle = R.style.AnimBottom
            popWindow.setBackgroundDrawable(ColorDrawable())
            popWindow.isTouchable = true
            popWindow.isOutsideTouchable = false
            popWindow.isFocusable = true

            // Undoes the 0.5 background dimming applied in show, however the popup is closed.
            popWindow.setOnDismissListener { utils.setBackgroundAlpha(this@SiteDistributionActivity, 1.0f) }

            tvTitle.text = getTotalText()
            popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }

            val manager = LinearLayoutManager(this@SiteDistributionActivity)
            manager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = manager
            // 设置分割线
            val dividerItemDecoration = DividerItemDecoration(this@SiteDistributionActivity, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            recyclerView.addItemDecoration(dividerItemDecoration)


            // The adapter holds the activity's own mSiteList, not a copy, so clears and refills
            // show up on notifyDataSetChanged.
            recyclerView.adapter = SiteLocationListAdapter(mSiteList, object : SiteLocationListAdapter.SiteLocationClickListener {
                override fun onItemClick(view: View, position: Int) {
                    //如果定位失败，则弹出提示信息里面
                    try {
                        // A site without an address is treated as not yet located, so no map focus
                        // is attempted.
                        if (mSiteList[position].address.isNullOrEmpty()) {
                            SingleToast.show(this@SiteDistributionActivity, "工地定位中..")
                            return
                        }
                        mCurrentPosition = position
                        // The radius is read from the point's object slot, which initSiteLocation
                        // set to the parsed radius or left unset. Any failure here, such as an
                        // index out of range, falls into the catch and shows the same toast.
                        move2Site(mSitePointList[position].latLng, mSitePointList[position].`object` as Double?)

                        dismiss()
                    } catch (e: Exception) {
                        Logger.i("$e")
                        SingleToast.show(this@SiteDistributionActivity, "工地定位中..")
                    }
                }
            })

            //初始化搜索
            val searchBar: SearchBar = popView.findViewById(R.id.searchBar)
            searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_SITE_DISTRIBUTION)
            searchBar.setSearchListener(object : SearchBar.SearchListener {
                override fun doSearch(word: String) {
                    // Stores the word for every later reload, including the ones run after revert
                    // and reset, not just this search.
                    mSearchString = word
                    mSiteList.clear()
                    recyclerView.adapter?.notifyDataSetChanged()
                    avLoading.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    loadAllSite()
                }
            })

            // spinner
            val spinner = popView.findViewById<Spinner>(R.id.spinner)
            val data: Array<String> = arrayOf("全部", "已结束", "未结束")
            val adapter = ArrayAdapter<String>(popView.context, R.layout.layout_spinner_item, data)
            adapter.setDropDownViewResource(R.layout.layout_spinner_dialog_item)
            spinner.adapter = adapter

            // The selection is set before the listener is attached. The early return on an
            // unchanged position also stops a reload when the spinner reports the current index
            // again.
            popView.findViewById<Spinner>(R.id.spinner).setSelection(mSpinnerIndex)
            popView.findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (mSpinnerIndex == position) return
                    mSpinnerIndex = position

                    loadAllSite()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
            avLoading.visibility = View.GONE
            // Shows the empty view if the popup is created while the list is still empty.
            layoutEmpty.visibility = if (mSiteList.isEmpty()) View.VISIBLE else View.GONE

        }

        /**
         * Dims the activity and shows the popup at the bottom. A second call while it is showing
         * does nothing.
         */
        fun show() {
            if (!popWindow.isShowing) {
                utils.setBackgroundAlpha(this@SiteDistributionActivity, 0.5f)
                popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
            }
        }

        fun dismiss() {
            popWindow.dismiss()
        }

        /**
         * Called from loadAllSite.onComplete to end the loading state and refresh the count, the
         * empty view and the rows.
         */
        fun notifyDataSetChanged() {
            avLoading.visibility = View.GONE
            layoutEmpty.visibility = if (mSiteList.isEmpty()) View.VISIBLE else View.GONE
            tvTitle.text = getTotalText()
            recyclerView.adapter?.notifyDataSetChanged()
        }

        /**
         * Called from loadAllSite.onStart; the title is blanked because the count is unknown until
         * the load completes.
         */
        fun showLoading() {
            avLoading.visibility = View.VISIBLE
            layoutEmpty.visibility = View.GONE
            tvTitle.text = ""
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Rebuilds mSitePointList from mSiteList, one item per site. Each item starts at LatLng(0.0,
     * 0.0). When the information JSON parses and has a centre, the item gets that centre and its
     * object gets the radius.
     */
    private fun initSiteLocation() {
        mSitePointList.clear()

        for (i in 0 until mSiteList.size) {


            val latLng = LatLng(0.0, 0.0, false)
            val item = MultiPointItem(latLng)
            // The index stored as text is how the overlay click listener maps a tapped point back
            // to the list row.
            item.setSnippet(i.toString())
            item.setTitle(mSiteList[i].siteName)


            if (!mSiteList[i].information.isNullOrEmpty()) {
                try {

                    val dto: ResultManHour.InformationDTO = Gson().fromJson(
                            mSiteList[i].information,
                            object : TypeToken<ResultManHour.InformationDTO>() {}.type)

                    dto.center?.let {
                        val doubleArray = doubleArrayOf(dto.center!!.lat!!, dto.center!!.lng!!)
                        dto.center!!.lat = doubleArray[0]
                        dto.center!!.lng = doubleArray[1]
                    }

                    // A missing centre, latitude or longitude throws here. The catch then leaves
                    // the item at 0,0 with no radius, and the item is still added so indices stay
                    // aligned.
                    item.setLatLng(LatLng(dto.center!!.lat!!, dto.center!!.lng!!, false))
                    item.`object` = dto.radius

                } catch (e: Exception) {
                }
            }
            mSitePointList.add(item)
        }
    }


    //移动到工地的能位置点
    internal fun move2Site(location: LatLng, radius: Double?) {

        // The old circle is always removed. A new one is drawn only when a radius is known, so a
        // site without a radius shows just the marker.
        if (mLocationCircle != null) mLocationCircle?.remove()
        if (radius != null)
            mLocationCircle = mBinding.map.map.addCircle(CircleOptions()
                    .center(location)
                    .radius(radius)
                    .strokeColor(Color.argb(150, 200, 1, 1))
                    .fillColor(Color.argb(50, 50, 1, 1))
                    .strokeWidth(5f))

        if (mLocationMarker != null) mLocationMarker?.remove()
        val marker = mBinding.map.map.addMarker(MarkerOptions().position(location)
                .icon(BitmapDescriptorFactory.fromBitmap(mLocationBitmap)))
        // The info window content comes from setUpMap's adapter, which reads mCurrentPosition.
        // Callers therefore set that index before calling this method.
        marker.showInfoWindow()
        mLocationMarker = marker

        // Animates over 500 ms to zoom level 16, centred on the site.
        mBinding.map.map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16f), 500, null)
    }


    /**
     * Sets up the marker info window and map clicks once. The window is rebuilt on each display
     * from whatever mCurrentPosition points to at that moment.
     */
    private fun setUpMap() {
        mBinding.map.map.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {

                val view = layoutInflater.inflate(R.layout.layout_marker_site, null)
                view.findViewById<TextView>(R.id.tvName).text = mSiteList[mCurrentPosition].siteName.toString()
                view.findViewById<TextView>(R.id.tvLocation).text =
                        (if (mSiteList[mCurrentPosition].address.isNullOrEmpty()) "定位中.." else
                            mSiteList[mCurrentPosition].address).toString()

                view.findViewById<View>(R.id.llNav).setOnClickListener {
                    try {
                        // Passes the point's coordinates as strings along with the site name as
                        // the title. Any exception from the routing call is caught and only
                        // printed.
                        AMapUtil.autoRouteTo(
                                this@SiteDistributionActivity,
                                mSitePointList[mCurrentPosition].latLng.latitude.toString(),
                                mSitePointList[mCurrentPosition].latLng.longitude.toString(),
                                mSitePointList[mCurrentPosition].title
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                view.findViewById<View>(R.id.btnReback).setOnClickListener {
                    // The pkid is read when the button is pressed, not when the window was built.
                    reBackSite(mSiteList[mCurrentPosition].pkid)
                }

                view.findViewById<View>(R.id.btnDelete).setOnClickListener {
                    reloadSite(mSiteList[mCurrentPosition].pkid)
                }

                view.findViewById<View>(R.id.ivClose).setOnClickListener {
                    // Closing the window removes the marker and circle, which hides the window
                    // with them.
                    if (mLocationCircle != null) mLocationCircle?.remove()
                    if (mLocationMarker != null) mLocationMarker?.remove()
                }
                return view
            }

            // Returning null here has no effect because getInfoWindow always supplies the whole
            // view.
            override fun getInfoContents(marker: Marker): View? {
                return null
            }
        })

        mBinding.map.map.setOnMapClickListener {
            // A tap on empty map removes only the marker; any circle stays until the next focus or
            // reload.
            if (mLocationMarker != null) mLocationMarker?.remove()
        }

        val uiSettings = mBinding.map.map.getUiSettings()

        if (uiSettings != null) {
            uiSettings.isScaleControlsEnabled = true
        }


    }


    /**
     * Pushes the current mSitePointList into the single overlay. It must run after
     * initSiteLocation so the points match mSiteList.
     */
    private fun drawMultiPointOverlay() {

        if (mMultiPointOverlay == null) {
            // 创建 BitmapDescriptor
            val bitmapDescriptor = BitmapDescriptorFactory.fromView(mLocationIcon)
            // 创建MultiPointOverlayOptions
            val overlayOptions = MultiPointOverlayOptions()
            // 设置图标
            overlayOptions.icon(bitmapDescriptor)
            // 设置锚点
            overlayOptions.anchor(0.5f, 1.0f)
            // 添加 MultiPointOverlay 到地图
            mMultiPointOverlay = mBinding.map.map.addMultiPointOverlay(overlayOptions)
        }

        mMultiPointOverlay?.apply {
            setEnable(true)
            setItems(mSitePointList)
        }

        // The listener is reattached on every call. It maps a tapped point to its row through the
        // snippet index and returns true to mark the click as handled.
        mBinding.map.map.setOnMultiPointClickListener { item ->
            Log.i("amap ", "onPointClick : " + item.title)
            mCurrentPosition = item.snippet.toInt()
            move2Site(mSitePointList[mCurrentPosition].latLng, mSitePointList[mCurrentPosition].`object` as Double?)
            true
        }

        // Every redraw zooms out to level 3. In reBackSite and reloadSite, move2Site runs
        // afterwards and zooms back in.
        mBinding.map.map.moveCamera(CameraUpdateFactory.zoomTo(3.0f))
    }

    /**
     * Asks the server to revert records for one site. If the server reports success, the list is
     * fetched again with the current filters, and the site with the same pkid is focused.
     */
    private fun reBackSite(pkid: Int) {
        if (mLocationCircle != null) mLocationCircle?.remove()
        if (mLocationMarker != null) mLocationMarker?.remove()
        mBinding.avLoading.visibility = View.VISIBLE
        showLoading()
        mCompositeDisposable.add(ApiService.reBackInfoRecords(pkid.toString())
                .flatMap {
                    if (it.result == true) {
                        ApiService.findAllOrgSite(mSearchString, "2147483647", "1", mSpinnerIndex.toString())
                    } else {
                        // On failure an empty page is emitted instead, so onNext shows the failure
                        // toast. An empty refetched list shows the same toast.
                        Observable.just(ResultPage())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.SiteDTO>>() {
                    override fun onNext(result: ResultPage<ResultManHour.SiteDTO>) {

                        Logger.e("findAllOrgSite ------- ${result.rows?.size}")

                        val rows = result.rows
                        if (!rows.isNullOrEmpty()) {

                            mSiteList.clear()
                            mSiteList.addAll(result.rows!!)

                            initSiteLocation()

                            // If the pkid is no longer in the list, mCurrentPosition keeps its
                            // previous value, and the size check below stops an out-of-range read.
                            for (i in 0 until mSiteList.size) {
                                if (mSiteList[i].pkid == pkid) {
                                    mCurrentPosition = i
                                    break
                                }
                            }

                            drawMultiPointOverlay()
                            if (mCurrentPosition < mSitePointList.size)
                                move2Site(mSitePointList[mCurrentPosition].latLng, mSitePointList[mCurrentPosition].`object` as Double?)
                        } else {
                            SingleToast.show(this@SiteDistributionActivity, "回退失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("reBackInfoRecords -- $e")
                        // Errors end the same way as completion, which clears both loading
                        // indicators and refreshes the count.
                        onComplete()
                    }

                    override fun onComplete() {
                        dismissLoading()
                        mBinding.avLoading.visibility = View.GONE
                        mBinding.tvTotalCount.text = getTotalText()
                    }
                })
        )
    }

    /**
     * Same flow as reBackSite, but the server call resets the site's GPS information and reports
     * success as the string "true" rather than a boolean.
     */
    private fun reloadSite(pkid: Int) {
        if (mLocationCircle != null) mLocationCircle?.remove()
        if (mLocationMarker != null) mLocationMarker?.remove()
        mBinding.avLoading.visibility = View.VISIBLE
        showLoading()
        mCompositeDisposable.add(ApiService.reloadSiteGpsInfo(pkid.toString())
                .flatMap {
                    if (it.result == "true") {

                        // The flatMap runs on the io thread, so the toast is posted to the view's
                        // thread instead of being shown directly.
                        mBinding.avLoading.post { SingleToast.show(this@SiteDistributionActivity, it.message.toString()) }

                        ApiService.findAllOrgSite(mSearchString, "2147483647", "1", mSpinnerIndex.toString())
                    } else {
                        Observable.just(ResultPage())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.SiteDTO>>() {
                    override fun onNext(result: ResultPage<ResultManHour.SiteDTO>) {

                        Logger.e("findAllOrgSite ------- ${result.rows?.size}")

                        val rows = result.rows
                        if (!rows.isNullOrEmpty()) {

                            mSiteList.clear()
                            mSiteList.addAll(result.rows!!)

                            initSiteLocation()

                            for (i in 0 until mSiteList.size) {
                                if (mSiteList[i].pkid == pkid) {
                                    mCurrentPosition = i
                                    break
                                }
                            }

                            drawMultiPointOverlay()
                            if (mCurrentPosition < mSitePointList.size)
                                move2Site(mSitePointList[mCurrentPosition].latLng, mSitePointList[mCurrentPosition].`object` as Double?)
                        } else {
                            // Reached both when the reset failed and when the refetched list came
                            // back empty.
                            SingleToast.show(this@SiteDistributionActivity, "工地点重置失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("reloadSiteGpsInfo -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        dismissLoading()
                        mBinding.avLoading.visibility = View.GONE
                        mBinding.tvTotalCount.text = getTotalText()
                    }
                })
        )
    }






    /**
     * Shows a dialog with the privacy text and records the user's choice with the map SDK: agreed
     * on the positive button, not agreed on the negative one.
     */
    private fun privacyCompliance() {
        //隐私政策合规示例代码
        MapsInitializer.updatePrivacyShow(this, true, true);
        val builder = SpannableStringBuilder(
                """"亲，感谢您对XXX一直以来的信任！我们依据最新的监管要求更新了XXX《隐私权政策》，特向您说明如下
1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；
2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的商品、店铺及优惠资讯等）等信息，您有权拒绝或取消授权；
3.我们会采取业界先进的安全措施保护您的信息安全；
4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；
"""
        )

        builder.setSpan(ForegroundColorSpan(Color.BLUE), 35, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        AlertDialog.Builder(this)
                .setTitle("温馨提示(隐私合规示例)")
                .setMessage(builder)
                .setPositiveButton("同意") { dialog, which ->
                    MapsInitializer.updatePrivacyAgree(this@SiteDistributionActivity, true)
                }
                .setNegativeButton("不同意") { dialog, which ->
                    MapsInitializer.updatePrivacyAgree(this@SiteDistributionActivity, false)
                }
                .show()
    }


}
