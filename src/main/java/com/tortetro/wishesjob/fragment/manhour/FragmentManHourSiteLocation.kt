/*
 * Shows a map of work sites next to a grid of GPS records that are split into morning, afternoon
 * and night. onCreateView inflates the binding, forwards the map lifecycle, prepares the marker
 * images and installs the info window adapter. lazyInit then wires the three tab labels, watches
 * the GPS records in the activity-shared ManHourViewModel and starts the site request. initData
 * buckets the records, and a tab click copies one bucket into mData, the adapter's list. Sites
 * become MultiPointItems whose snippet is their index into mSiteList; they are drawn as one
 * overlay and ringed with radius circles after a delay.
 */
package com.tortetro.wishesjob.fragment.manhour

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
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
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.ManHourSiteAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentManhourSiteLocationBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultKpiGpsInfo
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.BitmapUtil
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.manhour.ManHourViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentManHourSiteLocation : LazyFragment() {

    /**
     * Scoped to the host activity, so the user roles, GPS records and kpiGpsInfoDate read here are
     * the ones other screens of that activity have set.
     */
    private val mViewModel by activityViewModels<ManHourViewModel>()

    private lateinit var mBinding: FragmentManhourSiteLocationBinding

    override fun setStatusBar(): View? {
        return mBinding.titleBar
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manhour_site_location, container, false
        )
        // The map view needs each lifecycle call forwarded; onCreate must run before setUpMap
        // touches mBinding.map.map below.
        mBinding.map.onCreate(savedInstanceState)

        mLocationPeople = BitmapFactory.decodeResource(resources, R.drawable.ic_location_people)
        // The person and site icons are scaled to the same square size so both marker kinds appear
        // alike on the map.
        mLocationPeople = BitmapUtil.zoomImg(mLocationPeople,
            AutoSizeUtils.mm2px(requireContext(), 32f * 3),
            AutoSizeUtils.mm2px(requireContext(), 32f * 3))

        // Inflated without a parent because it is never attached; drawMultiPointOverlay only
        // renders it to a BitmapDescriptor for the overlay icon.
        mLocationSiteView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_location_icon, null)
        val ivView = mLocationSiteView.findViewById<ImageView>(R.id.ivLocation)
        ivView.setImageResource(R.drawable.ic_location_full)

        mLocationSite = BitmapFactory.decodeResource(resources, R.drawable.ic_location_full)
        mLocationSite = BitmapUtil.zoomImg(mLocationSite, AutoSizeUtils.mm2px(requireContext(), 32f * 3), AutoSizeUtils.mm2px(requireContext(), 32f * 3))

        setUpMap()

        return mBinding.root
    }



    /**
     * The delayed circle job is cancelled before the map is destroyed so it cannot add circles to
     * a dead map. The bitmaps are recycled last, after the map that drew them is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCircleJob?.cancel()
        mBinding.map.onDestroy()
        mLocationPeople.recycle()
        mLocationSite.recycle()
    }

    override fun onResume() {
        super.onResume()
        mBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.map.onPause()
    }

    /**
     * Created in initAdapter during lazyInit; the tab listeners use it, so they must not fire
     * before lazyInit finishes.
     */
    private lateinit var mAdapter: ManHourSiteAdapter

    //应刷数据
    private val mData = mutableListOf<ResultKpiGpsInfo>()


    /**
     * Buckets filled by initData; the tab clicks copy one of them into mData, the list shown in
     * the grid.
     */
    private val mAmData = mutableListOf<ResultKpiGpsInfo>()
    private val mPmData = mutableListOf<ResultKpiGpsInfo>()
    private val mNightData = mutableListOf<ResultKpiGpsInfo>()

    /**
     * Set to 1 by move2People and to 2 by move2Site; it records which kind of marker was last
     * shown.
     */
    private var clickType = 1

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.llAmLabel.setOnClickListener {
            // Clicking the tab that is already selected toggles it off: the grid is emptied and
            // the markers are removed. Clicking another tab only swaps the list and keeps any
            // marker.
            if (tabIndex == 0) {
                tabIndex = -1
                mData.clear()
                mAdapter.notifyDataSetChanged()
                clearMarker()
                return@setOnClickListener
            }
            tabIndex = 0

            //上午
            mData.clear()
            mData.addAll(mAmData)
            mAdapter.notifyDataSetChanged()
        }
        mBinding.llPmLabel.setOnClickListener {
            if (tabIndex == 1) {
                tabIndex = -1
                mData.clear()
                mAdapter.notifyDataSetChanged()
                clearMarker()
                return@setOnClickListener
            }

            tabIndex = 1

            //下午
            mData.clear()
            mData.addAll(mPmData)
            mAdapter.notifyDataSetChanged()
        }
        mBinding.llNightLabel.setOnClickListener {
            if (tabIndex == 2) {
                tabIndex = -1
                mData.clear()
                mAdapter.notifyDataSetChanged()
                clearMarker()
                return@setOnClickListener
            }


            tabIndex = 2
            //夜间
            mData.clear()
            mData.addAll(mNightData)
            mAdapter.notifyDataSetChanged()
        }


        initAdapter()


        // Each new GPS list re-splits the buckets. mData is not refilled here, so the visible grid
        // shows the new split only after the next tab click.
        mViewModel.kpiGpsInfoLiveData.observe(this) {
            initData()
        }

        loadAllSite()
    }


    private fun initAdapter() {
        mAdapter = ManHourSiteAdapter(mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Records without coordinates clear the current markers instead of leaving a
                // marker from an earlier record on screen.
                if (mData[position].latitude != null && mData[position].longitude != null) {
                    move2People(
                        LatLng(
                            mData[position].latitude.toDouble(),
                            mData[position].longitude.toDouble(),
                            false
                        ), mData[position]
                    )
                } else {
                    clearMarker()
                    SingleToast.show(requireContext(), "当前无定位信息")
                }

            }

        })
        mBinding.recyclerView.adapter = mAdapter
        // Five columns per row.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
    }

    /**
     * -1 means no tab is selected; 0, 1 and 2 are morning, afternoon and night, matching the three
     * labels.
     */
    private var tabIndex: Int = -1

    /**
     * Returns early, keeping the previous buckets, until both the user's role data and the GPS
     * list are present. The two boundaries are built from kpiGpsInfoDate plus a clock time with
     * ":00" appended. With a morning end of 12:00 and an extra-time start of 18:00, a record at
     * 12:00:00 goes to morning (<=). One at 18:00:00 goes to afternoon because it is not above the
     * boundary, and 18:00:01 goes to night.
     */
    private fun initData() {
        val currentKpiUser = mViewModel.kpiUserLiveData.value?.kpiRoleList ?: return
        val adapterData = mViewModel.kpiGpsInfoLiveData.value ?: return
        mAmData.clear()
        mPmData.clear()
        mNightData.clear()
        val amendTime = DateTimeUtil.dateToTimestamp(
            mViewModel.kpiGpsInfoDate + " " + currentKpiUser.forenoontimeend + ":00")

        val pmTime = DateTimeUtil.dateToTimestamp(
            mViewModel.kpiGpsInfoDate + " " + currentKpiUser.extratimestart + ":00")


        for (data in adapterData) {
            // The parsed time is stored on the record itself, so later code can read
            // updateTimestamp without parsing again.
            data.updateTimestamp = DateTimeUtil.dateToTimestamp("${data.updateTime}")

            if (data.updateTimestamp <= amendTime) {
                //上午
                mAmData.add(data)
            } else if (data.updateTimestamp > pmTime) {
                //晚上
                mNightData.add(data)
            } else {
                //下午
                mPmData.add(data)
            }
        }
    }

    /**
     * Removed by clearMarker.
     */
    private var mPeopleCircle: Circle? = null

    /**
     * Zooms to level 14 over 500 ms. Only one person marker exists at a time because the old one
     * is removed before the new one is added. markerGpsInfo is assigned before showInfoWindow,
     * since getInfoWindow reads it to fill the bubble.
     */
    private fun move2People(location: LatLng, currentPopupInfo: ResultKpiGpsInfo) {
        // Set before showInfoWindow; the info window adapter picks its content by which marker
        // is shown.
        clickType = 1
        mBinding.map.map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location, 14f
            ), 500, null)
        markerGpsInfo = currentPopupInfo


        mPeopleMarker?.remove()

        //将图标添加到地图上，并获取标记对象，方便后期控制
        mPeopleMarker = mBinding.map.map.addMarker(
            //设置经纬度。
            MarkerOptions()
                .position(location)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(mLocationPeople))
        )

        //显示气泡
        mPeopleMarker!!.showInfoWindow()
    }

    /**
     * Compared by identity in getInfoWindow to tell the person bubble from the site bubble. It is
     * removed on map clicks and by clearMarker.
     */
    private var mPeopleMarker: Marker? = null

    /**
     * Record whose site and position type appear in the person marker's info window.
     */
    private var markerGpsInfo: ResultKpiGpsInfo? = null

    private lateinit var mLocationPeople: Bitmap
    private lateinit var mLocationSite: Bitmap
    private lateinit var mLocationSiteView: View


    private fun clearMarker() {
        mPeopleCircle?.remove()
        mPeopleMarker?.remove()
    }

    private fun setUpMap() {
        // getInfoWindow returns a complete custom view, so getInfoContents is never needed and
        // returns null. Any marker other than mPeopleMarker is treated as the site marker and
        // filled from mSiteList[mCurrentPosition]. When a site has no address, the placeholder
        // text is shown instead.
        mBinding.map.map.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                val infoWindow = layoutInflater.inflate(R.layout.layout_marker_manhour, null)
                //处理你的气泡的内容就可以了
                if (marker == mPeopleMarker) {
                    (infoWindow.findViewById<View>(R.id.tvName) as TextView).setText(markerGpsInfo?.kpiSiteInfo
                        ?: "--")
                    (infoWindow.findViewById<View>(R.id.tvType) as TextView).setText("定位类型：" + markerGpsInfo?.positionType)
                } else {
                    (infoWindow.findViewById<View>(R.id.tvName) as TextView).setText("${mSiteList[mCurrentPosition].siteName}")
                    (infoWindow.findViewById<View>(R.id.tvType) as TextView).setText(
                        if (mSiteList[mCurrentPosition].address.isNullOrEmpty()) "定位中.." else "${mSiteList[mCurrentPosition].address}"
                    )
                }
                return infoWindow
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }

        })
        // A tap on empty map dismisses only the person marker; the site marker stays until the
        // next site click replaces it.
        mBinding.map.map.setOnMapClickListener {
            mPeopleMarker?.remove()
        }

        val mUiSettings = mBinding.map.map.uiSettings
        mUiSettings?.let {
            mUiSettings.isZoomControlsEnabled = false
            mUiSettings.isScaleControlsEnabled = true
        }
    }

    /**
     * Filled only by loadAllSite. Its order defines the indices stored in each MultiPointItem
     * snippet and read back through mCurrentPosition.
     */
    private val mSiteList = mutableListOf<ResultManHour.SiteDTO>()

    /**
     * 加载所有工地
     */
    private fun loadAllSite() {
        // Cleared first so that a repeated load does not duplicate sites. Rows arrive on the main
        // thread and are appended as they come.
        mSiteList.clear()
        mCompositeDisposable.add(ApiService.findAllOrgSite(null, Int.MAX_VALUE.toString(),
            "1", "2")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.SiteDTO>>() {
                override fun onNext(t: ResultPage<ResultManHour.SiteDTO>) {
                    if (!t.rows.isNullOrEmpty()) {
                        mSiteList.addAll(t.rows!!)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("loadAllSite -- $e")
                    // On failure the overlay is still built from whatever rows arrived before the
                    // error, which may be none.
                    onComplete()
                }

                override fun onComplete() {
                    initSiteLocation()

                    drawMultiPointOverlay()
                }

            }))
    }

    /**
     * Every site gets an item, even one with no usable location, so list positions stay aligned
     * with mSiteList. Such an item sits at (0,0) with no radius. The snippet stores the index, and
     * the title is the site name.
     */
    private fun initSiteLocation() {
        mSitePointList.clear()
        for (i in 0..mSiteList.size - 1) {
            val latLng = LatLng(0.0, 0.0, false)
            val multiPointItem = MultiPointItem(latLng)
            multiPointItem.snippet = i.toString()
            multiPointItem.title = mSiteList[i].siteName


            if (!mSiteList[i].information.isNullOrEmpty()) {
                try {
                    // The information field holds JSON with a center and radius. Bad JSON, or a
                    // null center, lat or lng hitting the !! operators, throws into the empty
                    // catch. The item then keeps its (0,0) position.
                    val infoBean = Gson().fromJson<ResultManHour.InformationDTO>(mSiteList[i].information,
                        object : TypeToken<ResultManHour.InformationDTO>() {}.type)

                    infoBean.center?.apply {
                        this.lat = this.lat!!
                        this.lng = this.lng!!
                    }

                    multiPointItem.latLng = LatLng(infoBean.center!!.lat!!,
                        infoBean.center!!.lng!!, false)
                    // The radius (possibly null) is kept in the item's object slot. The click
                    // handler and the circle job read it from there.
                    multiPointItem.`object` = infoBean.radius

                } catch (e: Exception) {
                }
            }
            mSitePointList.add(multiPointItem)

        }

    }

    /**
     * Created once on the first draw; later calls only replace its items.
     */
    private var mMultiPointOverlay: MultiPointOverlay? = null

    /**
     * Delayed job that draws the radius circles; cancelled when a new draw starts and in
     * onDestroy.
     */
    private var mCircleJob: Job? = null


    /**
     * Rebuilt by initSiteLocation and passed whole to the overlay.
     */
    private val mSitePointList = mutableListOf<MultiPointItem>()

    /**
     * Anchor (0.5, 1.0) puts the bottom centre of the icon on the coordinate, so the tip of the
     * pin marks the site.
     */
    private fun drawMultiPointOverlay() {
        if (mMultiPointOverlay == null) {
            val bitmapDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromView(mLocationSiteView)

            val overlayOptions: MultiPointOverlayOptions = MultiPointOverlayOptions().icon(bitmapDescriptor).anchor(0.5f, 1.0f)

            mMultiPointOverlay = mBinding.map.map.addMultiPointOverlay(overlayOptions)

        }
        mMultiPointOverlay?.apply {
            isEnable = true
            setItems(mSitePointList)
        }

        //添加MultiPointOverlay 的点击事件
        mBinding.map.map.setOnMultiPointClickListener { item ->
            Log.i("amap ", "onPointClick : " + item.title)
            // The snippet carries the item's index from initSiteLocation, so it indexes both
            // mSitePointList and mSiteList; the info window reads mSiteList at this position for
            // the site marker.
            mCurrentPosition = item.snippet.toInt()
            // Returning true marks the tap as handled by this listener.
            val latLng = mSitePointList[mCurrentPosition].latLng
            val object1 = mSitePointList[mCurrentPosition].`object` as Double?
            move2Site(latLng, object1)
            true
        }

        // Zoom level 3 shows a wide area so that scattered sites are visible together.
        mBinding.map.map.moveCamera(CameraUpdateFactory.zoomTo(3f))

        // 延迟后为带半径的工地画范围圈
        mCircleJob?.cancel()
        // Circles are added 2.5 s later on the main thread, a step apart from placing the overlay
        // points.
        mCircleJob = GlobalScope.launch(Dispatchers.Main) {
            delay(2500)
            for (item in mSitePointList) {
                // Items without a parsed radius, including those whose JSON failed, get no circle.
                item.`object` as Double? ?: continue
                mBinding.map.map.addCircle(CircleOptions()
                    .center(item.latLng)
                    .radius(item.`object` as Double)
                    .strokeColor(Color.argb(150, 200, 1, 1))
                    .fillColor(Color.argb(50, 50, 1, 1))
                    .strokeWidth(5f))
            }
        }
    }

    /**
     * Index of the last tapped site; the site info window reads mSiteList at this index.
     */
    private var mCurrentPosition = 0


    /**
     * Zooms closer than move2People, to level 16, and keeps a single site marker by removing the
     * previous one first.
     */
    private fun move2Site(location: LatLng, radius: Double?) {
        clickType = 2
        mBinding.map.map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location, 16f
            ), 500, null)

        mSiteMarker?.remove()

        mSiteMarker = mBinding.map.map.addMarker(
            //设置经纬度。
            MarkerOptions()
                .position(location)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(mLocationSite))
        )
        mSiteMarker!!.showInfoWindow()

    }

    /**
     * Replaced on every site tap; map clicks and clearMarker leave it in place.
     */
    private var mSiteMarker: Marker? = null

}
