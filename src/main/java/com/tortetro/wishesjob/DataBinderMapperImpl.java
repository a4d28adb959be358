/*
 * Maps layout ids and root-view tag strings to the binding classes of 132 layouts. getDataBinder
 * turns a layoutId such as R.layout.fragment_home into a small internal number through a sparse
 * lookup. It then uses (number - 1) / 50 to pick one of three private switch methods, and that
 * method checks the view's tag before it constructs the matching binding. getLayoutId runs the
 * other way, from a tag string to a layout id, while convertBrIdToString and collectDependencies
 * answer from small fixed tables and lists. Every table is static: the outer lookup fills when the
 * class initializes, and the two nested ones fill on first use.
 */
package com.tortetro.wishesjob;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.databinding.ActivityBackdoorBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityChooseBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityChooseOrgBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityDocFileBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityFilePreviewBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityFileReciveBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityFilepickerBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityGuideVideoBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityImageBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityMainBindingImpl;
import com.tortetro.wishesjob.databinding.ActivityManHourBindingImpl;
import com.tortetro.wishesjob.databinding.ActivitySiteDistributionBindingImpl;
import com.tortetro.wishesjob.databinding.ActivitySplashBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentAnnualSettlementDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentAnnualSettlementDetailOrgBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentAnnualSettlementDetailProjectBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentAnnulProjectInfoBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentApproveBuyBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentApproveReceiveBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentApprovesetBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentChartProviderPriceBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentChartWorklandBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentChooseDateBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentChoosePersonBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentChooseProjectBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentChooseSiteBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentCommonListBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentCommonListFullBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentCommonListTitleBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentCommonListTitleFilterBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDayUsedBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDayusedAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDeviceAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDiscussBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDiscussRecordBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocBackAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocBackDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocBuyDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocBuyDetailPriceBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocReceiveAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocReceiveApproveBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocReceiveHomeBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocSendDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocSendHomeBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocShoppingDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDocbuyShoppingBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDrDeliveryBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDrDeliveryCaptureBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDrDeliveryDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentDrRequisitionBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentGpsAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentHomeBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentJobContentBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentJobContentDetailsBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentJobTimeBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentJobTimeDetailsBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentLoginCodeBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentLoginFaceBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentLoginFaceScanningBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentLoginPwdBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManHourApprovesetBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManhourAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManhourApprovelistBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManhourDetailsBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManhourDetailsYearBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManhourGeneralBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManhourSiteLocationBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentManhourUpdateBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMaterialAddSingleBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMaterialBudgetAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMaterialBudgetDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMaterialNewBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMaterialPendingBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineAccountBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineExperienceBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineGpsBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineHelpBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineHelpMenuBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineInfoBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineMailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineOffBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineOrderBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMinePowerBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineSettingBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentMineVersionBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentNoticeAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentNoticeDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentOrgDetailsBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentOrgEditBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentOrganizationBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentPersonDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentPersonManageBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentPersonRegister1BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentPersonRegister2BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentPreviewMaterialBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectDetailChildBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectListApprovesetBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectListBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectListHomeBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectListSpinnerBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectlistAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectlistAddChildBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectlistAddMoneyBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProjectlistOrgBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProviderDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentProviderNewBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRecordMbBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRegister1BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRegister2BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRepertoryAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRepertoryDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRepertoryOutDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRepertoryPriceBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRetrieveAccount1BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRetrieveAccount2BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRetrievePassword1BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRetrievePassword2BindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRoleDetailsBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentRolePersonBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSalaryAddBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSalaryDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSalaryLoanBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSettlementDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSettlementPreviewBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSiteBudgetBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSiteManageBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSiteManageDetailBindingImpl;
import com.tortetro.wishesjob.databinding.FragmentSiteWorklandBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state, because every table is a static field, so any number of instances
 * share the same lookups and give the same answers. A layout added here needs five matching edits
 * to be reachable from both directions: a binding import, a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method that covers its number, and a tag entry
 * in InnerLayoutIdLookup. Leaving out the lookup put makes getDataBinder return null for that
 * layout. Leaving out the case makes the chosen switch method fall through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal numbers run without gaps from 1 to 132 in declaration order. They start at 1, not 0,
   * because SparseIntArray.get answers 0 for a key it does not hold, and getDataBinder reads 0 as
   * an unknown layout. No real layout may therefore be given 0: it would be treated as missing and
   * its binding would never be built.
   */
  private static final int LAYOUT_ACTIVITYBACKDOOR = 1;
  
  /**
   * Each constant only names its number for the lookup puts and the case labels, and the values
   * never leave the class. Renumbering is allowed as long as every case still sits in the switch
   * method that (number - 1) / 50 selects for its new value.
   */
  private static final int LAYOUT_ACTIVITYCHOOSE = 2;
  
  private static final int LAYOUT_ACTIVITYCHOOSEORG = 3;
  
  private static final int LAYOUT_ACTIVITYDOCFILE = 4;
  
  private static final int LAYOUT_ACTIVITYFILEPREVIEW = 5;
  
  private static final int LAYOUT_ACTIVITYFILERECIVE = 6;
  
  private static final int LAYOUT_ACTIVITYFILEPICKER = 7;
  
  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 8;
  
  private static final int LAYOUT_ACTIVITYGUIDEVIDEO = 9;
  
  private static final int LAYOUT_ACTIVITYIMAGE = 10;
  
  private static final int LAYOUT_ACTIVITYMAIN = 11;
  
  private static final int LAYOUT_ACTIVITYMANHOUR = 12;
  
  private static final int LAYOUT_ACTIVITYSITEDISTRIBUTION = 13;
  
  /**
   * Activity layouts take numbers 1 to 14 and fragment layouts follow from 15. The split is only
   * ordering: both kinds go through the same tag check and constructor call, and nothing in the
   * mapper treats them differently.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 14;
  
  /**
   * First fragment layout, number 15. Because (15 - 1) / 50 = 0, its case lives in
   * internalGetViewDataBinding0 together with the fourteen activity cases.
   */
  private static final int LAYOUT_FRAGMENTANNUALSETTLEMENTDETAIL = 15;
  
  private static final int LAYOUT_FRAGMENTANNUALSETTLEMENTDETAILORG = 16;
  
  private static final int LAYOUT_FRAGMENTANNUALSETTLEMENTDETAILPROJECT = 17;
  
  /**
   * The constant, the R.layout name, the tag string and the binding class for
   * fragment_annul_project_info all use the same annul spelling, unlike the annual_settlement
   * layouts just above. A change to one of them must be carried to all four places.
   */
  private static final int LAYOUT_FRAGMENTANNULPROJECTINFO = 18;
  
  private static final int LAYOUT_FRAGMENTAPPROVEBUY = 19;
  
  private static final int LAYOUT_FRAGMENTAPPROVERECEIVE = 20;
  
  private static final int LAYOUT_FRAGMENTAPPROVESET = 21;
  
  private static final int LAYOUT_FRAGMENTCHARTPROVIDERPRICE = 22;
  
  private static final int LAYOUT_FRAGMENTCHARTWORKLAND = 23;
  
  private static final int LAYOUT_FRAGMENTCHOOSEDATE = 24;
  
  private static final int LAYOUT_FRAGMENTCHOOSEPERSON = 25;
  
  private static final int LAYOUT_FRAGMENTCHOOSEPROJECT = 26;
  
  private static final int LAYOUT_FRAGMENTCHOOSESITE = 27;
  
  private static final int LAYOUT_FRAGMENTCOMMONLIST = 28;
  
  private static final int LAYOUT_FRAGMENTCOMMONLISTFULL = 29;
  
  private static final int LAYOUT_FRAGMENTCOMMONLISTTITLE = 30;
  
  private static final int LAYOUT_FRAGMENTCOMMONLISTTITLEFILTER = 31;
  
  /**
   * Comes from fragment_day_used, while number 33 comes from fragment_dayused_add. Constant names
   * drop every underscore, so the two look like one family even though their layout names are
   * split differently. Check the R.layout name in the lookup put before reusing either constant.
   */
  private static final int LAYOUT_FRAGMENTDAYUSED = 32;
  
  private static final int LAYOUT_FRAGMENTDAYUSEDADD = 33;
  
  private static final int LAYOUT_FRAGMENTDEVICEADD = 34;
  
  private static final int LAYOUT_FRAGMENTDISCUSS = 35;
  
  private static final int LAYOUT_FRAGMENTDISCUSSRECORD = 36;
  
  private static final int LAYOUT_FRAGMENTDOCBACKADD = 37;
  
  private static final int LAYOUT_FRAGMENTDOCBACKDETAIL = 38;
  
  private static final int LAYOUT_FRAGMENTDOCBUYDETAIL = 39;
  
  private static final int LAYOUT_FRAGMENTDOCBUYDETAILPRICE = 40;
  
  private static final int LAYOUT_FRAGMENTDOCRECEIVEADD = 41;
  
  private static final int LAYOUT_FRAGMENTDOCRECEIVEAPPROVE = 42;
  
  private static final int LAYOUT_FRAGMENTDOCRECEIVEHOME = 43;
  
  private static final int LAYOUT_FRAGMENTDOCSENDDETAIL = 44;
  
  private static final int LAYOUT_FRAGMENTDOCSENDHOME = 45;
  
  private static final int LAYOUT_FRAGMENTDOCSHOPPINGDETAIL = 46;
  
  /**
   * Number 47 belongs to fragment_docbuy_shopping, not to a doc_buy layout.
   * LAYOUT_FRAGMENTDOCBUYSHOPPING and LAYOUT_FRAGMENTDOCBUYDETAIL look alike only because
   * underscores are dropped from both names.
   */
  private static final int LAYOUT_FRAGMENTDOCBUYSHOPPING = 47;
  
  private static final int LAYOUT_FRAGMENTDRDELIVERY = 48;
  
  private static final int LAYOUT_FRAGMENTDRDELIVERYCAPTURE = 49;
  
  /**
   * Number 50 is the last one the first switch method takes, since (50 - 1) / 50 = 0 under integer
   * division.
   */
  private static final int LAYOUT_FRAGMENTDRDELIVERYDETAIL = 50;
  
  /**
   * Number 51 is the first one the second switch method takes, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTDRREQUISITION = 51;
  
  private static final int LAYOUT_FRAGMENTGPSADD = 52;
  
  private static final int LAYOUT_FRAGMENTHOME = 53;
  
  private static final int LAYOUT_FRAGMENTJOBCONTENT = 54;
  
  private static final int LAYOUT_FRAGMENTJOBCONTENTDETAILS = 55;
  
  private static final int LAYOUT_FRAGMENTJOBTIME = 56;
  
  private static final int LAYOUT_FRAGMENTJOBTIMEDETAILS = 57;
  
  private static final int LAYOUT_FRAGMENTLISTTITLESEARCH = 58;
  
  private static final int LAYOUT_FRAGMENTLOGINCODE = 59;
  
  private static final int LAYOUT_FRAGMENTLOGINFACE = 60;
  
  private static final int LAYOUT_FRAGMENTLOGINFACESCANNING = 61;
  
  private static final int LAYOUT_FRAGMENTLOGINPWD = 62;
  
  /**
   * Named after fragment_man_hour_approveset, with man_hour split, while the neighbouring manhour
   * layouts write it as one word. Once underscores are dropped both read MANHOUR, so the layout
   * name in the lookup put is the reliable guide to which layout a constant stands for.
   */
  private static final int LAYOUT_FRAGMENTMANHOURAPPROVESET = 63;
  
  private static final int LAYOUT_FRAGMENTMANHOURADD = 64;
  
  private static final int LAYOUT_FRAGMENTMANHOURAPPROVELIST = 65;
  
  private static final int LAYOUT_FRAGMENTMANHOURDETAILS = 66;
  
  private static final int LAYOUT_FRAGMENTMANHOURDETAILSYEAR = 67;
  
  private static final int LAYOUT_FRAGMENTMANHOURGENERAL = 68;
  
  private static final int LAYOUT_FRAGMENTMANHOURSITELOCATION = 69;
  
  private static final int LAYOUT_FRAGMENTMANHOURUPDATE = 70;
  
  private static final int LAYOUT_FRAGMENTMATERIALADDSINGLE = 71;
  
  private static final int LAYOUT_FRAGMENTMATERIALBUDGETADD = 72;
  
  private static final int LAYOUT_FRAGMENTMATERIALBUDGETDETAIL = 73;
  
  private static final int LAYOUT_FRAGMENTMATERIALNEW = 74;
  
  private static final int LAYOUT_FRAGMENTMATERIALPENDING = 75;
  
  private static final int LAYOUT_FRAGMENTMINE = 76;
  
  private static final int LAYOUT_FRAGMENTMINEACCOUNT = 77;
  
  private static final int LAYOUT_FRAGMENTMINEEXPERIENCE = 78;
  
  private static final int LAYOUT_FRAGMENTMINEGPS = 79;
  
  private static final int LAYOUT_FRAGMENTMINEHELP = 80;
  
  private static final int LAYOUT_FRAGMENTMINEHELPMENU = 81;
  
  private static final int LAYOUT_FRAGMENTMINEINFO = 82;
  
  private static final int LAYOUT_FRAGMENTMINEMAIL = 83;
  
  private static final int LAYOUT_FRAGMENTMINEOFF = 84;
  
  private static final int LAYOUT_FRAGMENTMINEORDER = 85;
  
  private static final int LAYOUT_FRAGMENTMINEPOWER = 86;
  
  private static final int LAYOUT_FRAGMENTMINESETTING = 87;
  
  private static final int LAYOUT_FRAGMENTMINEVERSION = 88;
  
  private static final int LAYOUT_FRAGMENTNOTICEADD = 89;
  
  private static final int LAYOUT_FRAGMENTNOTICEDETAIL = 90;
  
  private static final int LAYOUT_FRAGMENTORGDETAILS = 91;
  
  private static final int LAYOUT_FRAGMENTORGEDIT = 92;
  
  private static final int LAYOUT_FRAGMENTORGANIZATION = 93;
  
  private static final int LAYOUT_FRAGMENTPERSONDETAIL = 94;
  
  private static final int LAYOUT_FRAGMENTPERSONMANAGE = 95;
  
  private static final int LAYOUT_FRAGMENTPERSONREGISTER1 = 96;
  
  private static final int LAYOUT_FRAGMENTPERSONREGISTER2 = 97;
  
  private static final int LAYOUT_FRAGMENTPREVIEWMATERIAL = 98;
  
  private static final int LAYOUT_FRAGMENTPROJECTDETAIL = 99;
  
  /**
   * Number 100 still falls in the second switch method, because (100 - 1) / 50 = 1. Number 101 is
   * the first in the third.
   */
  private static final int LAYOUT_FRAGMENTPROJECTDETAILCHILD = 100;
  
  /**
   * Number 101 opens the third switch method: (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTPROJECTLIST = 101;
  
  private static final int LAYOUT_FRAGMENTPROJECTLISTAPPROVESET = 102;
  
  private static final int LAYOUT_FRAGMENTPROJECTLISTHOME = 103;
  
  private static final int LAYOUT_FRAGMENTPROJECTLISTSPINNER = 104;
  
  /**
   * Comes from fragment_projectlist_add. Its neighbours at 101 to 104 come from
   * fragment_project_list_* layouts, so the PROJECTLIST prefix covers two differently split layout
   * families.
   */
  private static final int LAYOUT_FRAGMENTPROJECTLISTADD = 105;
  
  private static final int LAYOUT_FRAGMENTPROJECTLISTADDCHILD = 106;
  
  private static final int LAYOUT_FRAGMENTPROJECTLISTADDMONEY = 107;
  
  private static final int LAYOUT_FRAGMENTPROJECTLISTORG = 108;
  
  private static final int LAYOUT_FRAGMENTPROVIDERDETAIL = 109;
  
  private static final int LAYOUT_FRAGMENTPROVIDERNEW = 110;
  
  private static final int LAYOUT_FRAGMENTRECORDMB = 111;
  
  private static final int LAYOUT_FRAGMENTREGISTER1 = 112;
  
  private static final int LAYOUT_FRAGMENTREGISTER2 = 113;
  
  private static final int LAYOUT_FRAGMENTREPERTORYADD = 114;
  
  private static final int LAYOUT_FRAGMENTREPERTORYDETAIL = 115;
  
  private static final int LAYOUT_FRAGMENTREPERTORYOUTDETAIL = 116;
  
  private static final int LAYOUT_FRAGMENTREPERTORYPRICE = 117;
  
  private static final int LAYOUT_FRAGMENTRETRIEVEACCOUNT1 = 118;
  
  private static final int LAYOUT_FRAGMENTRETRIEVEACCOUNT2 = 119;
  
  private static final int LAYOUT_FRAGMENTRETRIEVEPASSWORD1 = 120;
  
  private static final int LAYOUT_FRAGMENTRETRIEVEPASSWORD2 = 121;
  
  private static final int LAYOUT_FRAGMENTROLEDETAILS = 122;
  
  private static final int LAYOUT_FRAGMENTROLEPERSON = 123;
  
  private static final int LAYOUT_FRAGMENTSALARYADD = 124;
  
  private static final int LAYOUT_FRAGMENTSALARYDETAIL = 125;
  
  private static final int LAYOUT_FRAGMENTSALARYLOAN = 126;
  
  private static final int LAYOUT_FRAGMENTSETTLEMENTDETAIL = 127;
  
  private static final int LAYOUT_FRAGMENTSETTLEMENTPREVIEW = 128;
  
  private static final int LAYOUT_FRAGMENTSITEBUDGET = 129;
  
  private static final int LAYOUT_FRAGMENTSITEMANAGE = 130;
  
  private static final int LAYOUT_FRAGMENTSITEMANAGEDETAIL = 131;
  
  /**
   * The highest number in use, and also the count of layouts. (132 - 1) / 50 = 2, but any number
   * above 150 would give 3, which getDataBinder has no case for. A layout numbered past 150 would
   * therefore need a fourth switch method and a matching case in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTSITEWORKLAND = 132;
  
  /**
   * Turns a layoutId into its internal number, so the switch labels stay small and consecutive
   * whatever the layout ids are. The initial capacity of 132 matches the number of puts below.
   * Missing keys read back as 0, which is why no constant uses that value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(132);
  
  static {
    // Runs once, when the class initializes, before any method can read the lookup. Each put pairs
    // a layout's R.layout value with that same layout's constant. Pairing it with another layout's
    // constant would route the view to the wrong case, and that case's tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backdoor, LAYOUT_ACTIVITYBACKDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose, LAYOUT_ACTIVITYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_org, LAYOUT_ACTIVITYCHOOSEORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_file, LAYOUT_ACTIVITYDOCFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_preview, LAYOUT_ACTIVITYFILEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_recive, LAYOUT_ACTIVITYFILERECIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filepicker, LAYOUT_ACTIVITYFILEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_video, LAYOUT_ACTIVITYGUIDEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_man_hour, LAYOUT_ACTIVITYMANHOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_site_distribution, LAYOUT_ACTIVITYSITEDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    // fragment_annual_settlement_detail becomes 15, and the two longer annual_settlement layouts
    // follow as 16 and 17. Each gets its own entry and its own case, because the tag must match as
    // a whole string, so a shared prefix counts for nothing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_annual_settlement_detail, LAYOUT_FRAGMENTANNUALSETTLEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_annual_settlement_detail_org, LAYOUT_FRAGMENTANNUALSETTLEMENTDETAILORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_annual_settlement_detail_project, LAYOUT_FRAGMENTANNUALSETTLEMENTDETAILPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_annul_project_info, LAYOUT_FRAGMENTANNULPROJECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approve_buy, LAYOUT_FRAGMENTAPPROVEBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approve_receive, LAYOUT_FRAGMENTAPPROVERECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approveset, LAYOUT_FRAGMENTAPPROVESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart_provider_price, LAYOUT_FRAGMENTCHARTPROVIDERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart_workland, LAYOUT_FRAGMENTCHARTWORKLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_date, LAYOUT_FRAGMENTCHOOSEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_person, LAYOUT_FRAGMENTCHOOSEPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_project, LAYOUT_FRAGMENTCHOOSEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_site, LAYOUT_FRAGMENTCHOOSESITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_list, LAYOUT_FRAGMENTCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_list_full, LAYOUT_FRAGMENTCOMMONLISTFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_list_title, LAYOUT_FRAGMENTCOMMONLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_list_title_filter, LAYOUT_FRAGMENTCOMMONLISTTITLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_used, LAYOUT_FRAGMENTDAYUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dayused_add, LAYOUT_FRAGMENTDAYUSEDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_add, LAYOUT_FRAGMENTDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discuss, LAYOUT_FRAGMENTDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discuss_record, LAYOUT_FRAGMENTDISCUSSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_back_add, LAYOUT_FRAGMENTDOCBACKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_back_detail, LAYOUT_FRAGMENTDOCBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_buy_detail, LAYOUT_FRAGMENTDOCBUYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_buy_detail_price, LAYOUT_FRAGMENTDOCBUYDETAILPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_receive_add, LAYOUT_FRAGMENTDOCRECEIVEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_receive_approve, LAYOUT_FRAGMENTDOCRECEIVEAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_receive_home, LAYOUT_FRAGMENTDOCRECEIVEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_send_detail, LAYOUT_FRAGMENTDOCSENDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_send_home, LAYOUT_FRAGMENTDOCSENDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_shopping_detail, LAYOUT_FRAGMENTDOCSHOPPINGDETAIL);
    // Maps fragment_docbuy_shopping to 47 even though that layout follows
    // fragment_doc_shopping_detail at 46. SparseIntArray keeps its keys sorted on its own, so the
    // order of these puts has no effect on lookups; only the pairs themselves matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_docbuy_shopping, LAYOUT_FRAGMENTDOCBUYSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_delivery, LAYOUT_FRAGMENTDRDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_delivery_capture, LAYOUT_FRAGMENTDRDELIVERYCAPTURE);
    // Last put of the first group of fifty: fragment_dr_delivery_detail becomes 50 and is handled
    // by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_delivery_detail, LAYOUT_FRAGMENTDRDELIVERYDETAIL);
    // First put of the second group: fragment_dr_requisition becomes 51, so getDataBinder sends it
    // to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_requisition, LAYOUT_FRAGMENTDRREQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_add, LAYOUT_FRAGMENTGPSADD);
    // fragment_home becomes 53. Traced through getDataBinder, (53 - 1) / 50 = 1 picks
    // internalGetViewDataBinding1, whose LAYOUT_FRAGMENTHOME case expects the tag
    // layout/fragment_home_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_content, LAYOUT_FRAGMENTJOBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_content_details, LAYOUT_FRAGMENTJOBCONTENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_time, LAYOUT_FRAGMENTJOBTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_time_details, LAYOUT_FRAGMENTJOBTIMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_title_search, LAYOUT_FRAGMENTLISTTITLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_code, LAYOUT_FRAGMENTLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_face, LAYOUT_FRAGMENTLOGINFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_face_scanning, LAYOUT_FRAGMENTLOGINFACESCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_pwd, LAYOUT_FRAGMENTLOGINPWD);
    // The man_hour spelling here must match the field R.layout.fragment_man_hour_approveset
    // exactly. A put naming a field that R.layout lacks is a compile-time error rather than a
    // run-time failure.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_man_hour_approveset, LAYOUT_FRAGMENTMANHOURAPPROVESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manhour_add, LAYOUT_FRAGMENTMANHOURADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manhour_approvelist, LAYOUT_FRAGMENTMANHOURAPPROVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manhour_details, LAYOUT_FRAGMENTMANHOURDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manhour_details_year, LAYOUT_FRAGMENTMANHOURDETAILSYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manhour_general, LAYOUT_FRAGMENTMANHOURGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manhour_site_location, LAYOUT_FRAGMENTMANHOURSITELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manhour_update, LAYOUT_FRAGMENTMANHOURUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_add_single, LAYOUT_FRAGMENTMATERIALADDSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_budget_add, LAYOUT_FRAGMENTMATERIALBUDGETADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_budget_detail, LAYOUT_FRAGMENTMATERIALBUDGETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_new, LAYOUT_FRAGMENTMATERIALNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_pending, LAYOUT_FRAGMENTMATERIALPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_account, LAYOUT_FRAGMENTMINEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_experience, LAYOUT_FRAGMENTMINEEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_gps, LAYOUT_FRAGMENTMINEGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_help, LAYOUT_FRAGMENTMINEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_help_menu, LAYOUT_FRAGMENTMINEHELPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_info, LAYOUT_FRAGMENTMINEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_mail, LAYOUT_FRAGMENTMINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_off, LAYOUT_FRAGMENTMINEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_order, LAYOUT_FRAGMENTMINEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_power, LAYOUT_FRAGMENTMINEPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_setting, LAYOUT_FRAGMENTMINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_version, LAYOUT_FRAGMENTMINEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_add, LAYOUT_FRAGMENTNOTICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_detail, LAYOUT_FRAGMENTNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_details, LAYOUT_FRAGMENTORGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_edit, LAYOUT_FRAGMENTORGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_organization, LAYOUT_FRAGMENTORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_detail, LAYOUT_FRAGMENTPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_manage, LAYOUT_FRAGMENTPERSONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_register1, LAYOUT_FRAGMENTPERSONREGISTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_register2, LAYOUT_FRAGMENTPERSONREGISTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_material, LAYOUT_FRAGMENTPREVIEWMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_detail, LAYOUT_FRAGMENTPROJECTDETAIL);
    // Last put of the second group: fragment_project_detail_child becomes 100, and (100 - 1) / 50
    // = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_detail_child, LAYOUT_FRAGMENTPROJECTDETAILCHILD);
    // First put of the third group: fragment_project_list becomes 101 and is handled by
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list, LAYOUT_FRAGMENTPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list_approveset, LAYOUT_FRAGMENTPROJECTLISTAPPROVESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list_home, LAYOUT_FRAGMENTPROJECTLISTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list_spinner, LAYOUT_FRAGMENTPROJECTLISTSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_projectlist_add, LAYOUT_FRAGMENTPROJECTLISTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_projectlist_add_child, LAYOUT_FRAGMENTPROJECTLISTADDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_projectlist_add_money, LAYOUT_FRAGMENTPROJECTLISTADDMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_projectlist_org, LAYOUT_FRAGMENTPROJECTLISTORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provider_detail, LAYOUT_FRAGMENTPROVIDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provider_new, LAYOUT_FRAGMENTPROVIDERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_mb, LAYOUT_FRAGMENTRECORDMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register1, LAYOUT_FRAGMENTREGISTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register2, LAYOUT_FRAGMENTREGISTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repertory_add, LAYOUT_FRAGMENTREPERTORYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repertory_detail, LAYOUT_FRAGMENTREPERTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repertory_out_detail, LAYOUT_FRAGMENTREPERTORYOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repertory_price, LAYOUT_FRAGMENTREPERTORYPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_account1, LAYOUT_FRAGMENTRETRIEVEACCOUNT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_account2, LAYOUT_FRAGMENTRETRIEVEACCOUNT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_password1, LAYOUT_FRAGMENTRETRIEVEPASSWORD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_password2, LAYOUT_FRAGMENTRETRIEVEPASSWORD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_role_details, LAYOUT_FRAGMENTROLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_role_person, LAYOUT_FRAGMENTROLEPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_salary_add, LAYOUT_FRAGMENTSALARYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_salary_detail, LAYOUT_FRAGMENTSALARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_salary_loan, LAYOUT_FRAGMENTSALARYLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settlement_detail, LAYOUT_FRAGMENTSETTLEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settlement_preview, LAYOUT_FRAGMENTSETTLEMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_budget, LAYOUT_FRAGMENTSITEBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_manage, LAYOUT_FRAGMENTSITEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_manage_detail, LAYOUT_FRAGMENTSITEMANAGEDETAIL);
    // Last of the 132 puts. The lookup now holds exactly one entry per LAYOUT_ constant, and
    // getDataBinder returns null for any other layoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_workland, LAYOUT_FRAGMENTSITEWORKLAND);
  }
  
  /**
   * Builds the binding for internal numbers 1 to 50. The caller has already checked that tag is
   * not null. Each case accepts exactly one tag string and constructs one binding class from the
   * given component and view; any other tag throws IllegalArgumentException. A number outside 1 to
   * 50 matches no case and falls through to the final null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal number rather than the layoutId, so its labels are the compile-time
    // constants declared above.
    switch(internalId) {
      // Number 1. Trace: R.layout.activity_backdoor gives 1 from the lookup, then (1 - 1) / 50 = 0
      // selects this method, and the switch lands here.
      case  LAYOUT_ACTIVITYBACKDOOR: {
        // Calling equals on the literal rather than on tag lets a tag of any type be compared: a
        // non-String tag, or a String naming another layout, simply fails the test. The string
        // must match in full, including the layout/ prefix and the _0 suffix. It is the same
        // string registered for this layout in InnerLayoutIdLookup.
        if ("layout/activity_backdoor_0".equals(tag)) {
          // The component and view are passed through unchanged; this method reads nothing else
          // from them.
          return new ActivityBackdoorBindingImpl(component, view);
        }
        // Reached when the layout is known but its view carries another tag. Example: a view
        // tagged layout/activity_main_0, passed with R.layout.activity_backdoor, ends here with a
        // message that names activity_backdoor and shows the received tag.
        throw new IllegalArgumentException("The tag for activity_backdoor is invalid. Received: " + tag);
      }
      // Every later case follows the same pattern with its own tag and class, and only the layout
      // name differs. A case copied for a new layout must change the tag literal, the class name
      // and the message together, or the check and the error text will disagree.
      case  LAYOUT_ACTIVITYCHOOSE: {
        if ("layout/activity_choose_0".equals(tag)) {
          return new ActivityChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEORG: {
        if ("layout/activity_choose_org_0".equals(tag)) {
          return new ActivityChooseOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_org is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCFILE: {
        if ("layout/activity_doc_file_0".equals(tag)) {
          return new ActivityDocFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doc_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEPREVIEW: {
        if ("layout/activity_file_preview_0".equals(tag)) {
          return new ActivityFilePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILERECIVE: {
        if ("layout/activity_file_recive_0".equals(tag)) {
          return new ActivityFileReciveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_recive is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEPICKER: {
        if ("layout/activity_filepicker_0".equals(tag)) {
          return new ActivityFilepickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filepicker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
        if ("layout/activity_fragment_container_0".equals(tag)) {
          return new ActivityFragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEVIDEO: {
        if ("layout/activity_guide_video_0".equals(tag)) {
          return new ActivityGuideVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGE: {
        if ("layout/activity_image_0".equals(tag)) {
          return new ActivityImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
      }
      // Number 11. Like every case, it constructs a new binding on each call and caches nothing,
      // so two calls with the same view give two distinct objects.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANHOUR: {
        if ("layout/activity_man_hour_0".equals(tag)) {
          return new ActivityManHourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_man_hour is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSITEDISTRIBUTION: {
        if ("layout/activity_site_distribution_0".equals(tag)) {
          return new ActivitySiteDistributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_site_distribution is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Number 15, the first fragment case. (15 - 1) / 50 = 0 keeps it in this method alongside
      // the activity cases.
      case  LAYOUT_FRAGMENTANNUALSETTLEMENTDETAIL: {
        if ("layout/fragment_annual_settlement_detail_0".equals(tag)) {
          return new FragmentAnnualSettlementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_annual_settlement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANNUALSETTLEMENTDETAILORG: {
        if ("layout/fragment_annual_settlement_detail_org_0".equals(tag)) {
          return new FragmentAnnualSettlementDetailOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_annual_settlement_detail_org is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANNUALSETTLEMENTDETAILPROJECT: {
        if ("layout/fragment_annual_settlement_detail_project_0".equals(tag)) {
          return new FragmentAnnualSettlementDetailProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_annual_settlement_detail_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANNULPROJECTINFO: {
        if ("layout/fragment_annul_project_info_0".equals(tag)) {
          return new FragmentAnnulProjectInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_annul_project_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPROVEBUY: {
        if ("layout/fragment_approve_buy_0".equals(tag)) {
          return new FragmentApproveBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approve_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPROVERECEIVE: {
        if ("layout/fragment_approve_receive_0".equals(tag)) {
          return new FragmentApproveReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approve_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPROVESET: {
        if ("layout/fragment_approveset_0".equals(tag)) {
          return new FragmentApprovesetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approveset is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHARTPROVIDERPRICE: {
        if ("layout/fragment_chart_provider_price_0".equals(tag)) {
          return new FragmentChartProviderPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chart_provider_price is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHARTWORKLAND: {
        if ("layout/fragment_chart_workland_0".equals(tag)) {
          return new FragmentChartWorklandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chart_workland is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEDATE: {
        if ("layout/fragment_choose_date_0".equals(tag)) {
          return new FragmentChooseDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_date is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEPERSON: {
        if ("layout/fragment_choose_person_0".equals(tag)) {
          return new FragmentChoosePersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEPROJECT: {
        if ("layout/fragment_choose_project_0".equals(tag)) {
          return new FragmentChooseProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSESITE: {
        if ("layout/fragment_choose_site_0".equals(tag)) {
          return new FragmentChooseSiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_site is invalid. Received: " + tag);
      }
      // The four common_list layouts (numbers 28 to 31) share no code here. Each has its own tag
      // and binding class, and a view tagged for one fails the check in the others.
      case  LAYOUT_FRAGMENTCOMMONLIST: {
        if ("layout/fragment_common_list_0".equals(tag)) {
          return new FragmentCommonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONLISTFULL: {
        if ("layout/fragment_common_list_full_0".equals(tag)) {
          return new FragmentCommonListFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_list_full is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONLISTTITLE: {
        if ("layout/fragment_common_list_title_0".equals(tag)) {
          return new FragmentCommonListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_list_title is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONLISTTITLEFILTER: {
        if ("layout/fragment_common_list_title_filter_0".equals(tag)) {
          return new FragmentCommonListTitleFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_list_title_filter is invalid. Received: " + tag);
      }
      // Number 32 expects layout/fragment_day_used_0, while number 33 just below expects
      // layout/fragment_dayused_add_0. The underscore placement in each tag must follow its own
      // layout name.
      case  LAYOUT_FRAGMENTDAYUSED: {
        if ("layout/fragment_day_used_0".equals(tag)) {
          return new FragmentDayUsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_used is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYUSEDADD: {
        if ("layout/fragment_dayused_add_0".equals(tag)) {
          return new FragmentDayusedAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dayused_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEADD: {
        if ("layout/fragment_device_add_0".equals(tag)) {
          return new FragmentDeviceAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCUSS: {
        if ("layout/fragment_discuss_0".equals(tag)) {
          return new FragmentDiscussBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discuss is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCUSSRECORD: {
        if ("layout/fragment_discuss_record_0".equals(tag)) {
          return new FragmentDiscussRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discuss_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCBACKADD: {
        if ("layout/fragment_doc_back_add_0".equals(tag)) {
          return new FragmentDocBackAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_back_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCBACKDETAIL: {
        if ("layout/fragment_doc_back_detail_0".equals(tag)) {
          return new FragmentDocBackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_back_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCBUYDETAIL: {
        if ("layout/fragment_doc_buy_detail_0".equals(tag)) {
          return new FragmentDocBuyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_buy_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCBUYDETAILPRICE: {
        if ("layout/fragment_doc_buy_detail_price_0".equals(tag)) {
          return new FragmentDocBuyDetailPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_buy_detail_price is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCRECEIVEADD: {
        if ("layout/fragment_doc_receive_add_0".equals(tag)) {
          return new FragmentDocReceiveAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_receive_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCRECEIVEAPPROVE: {
        if ("layout/fragment_doc_receive_approve_0".equals(tag)) {
          return new FragmentDocReceiveApproveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_receive_approve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCRECEIVEHOME: {
        if ("layout/fragment_doc_receive_home_0".equals(tag)) {
          return new FragmentDocReceiveHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_receive_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCSENDDETAIL: {
        if ("layout/fragment_doc_send_detail_0".equals(tag)) {
          return new FragmentDocSendDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_send_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCSENDHOME: {
        if ("layout/fragment_doc_send_home_0".equals(tag)) {
          return new FragmentDocSendHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_send_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCSHOPPINGDETAIL: {
        if ("layout/fragment_doc_shopping_detail_0".equals(tag)) {
          return new FragmentDocShoppingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_shopping_detail is invalid. Received: " + tag);
      }
      // Number 47 is bound to FragmentDocbuyShoppingBindingImpl. The class, the tag and the layout
      // name keep the single-word docbuy spelling, unlike the doc_buy_detail cases above.
      case  LAYOUT_FRAGMENTDOCBUYSHOPPING: {
        if ("layout/fragment_docbuy_shopping_0".equals(tag)) {
          return new FragmentDocbuyShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_docbuy_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRDELIVERY: {
        if ("layout/fragment_dr_delivery_0".equals(tag)) {
          return new FragmentDrDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dr_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRDELIVERYCAPTURE: {
        if ("layout/fragment_dr_delivery_capture_0".equals(tag)) {
          return new FragmentDrDeliveryCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dr_delivery_capture is invalid. Received: " + tag);
      }
      // Number 50, the last case this method can receive, since getDataBinder sends 51 and above
      // to internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTDRDELIVERYDETAIL: {
        if ("layout/fragment_dr_delivery_detail_0".equals(tag)) {
          return new FragmentDrDeliveryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dr_delivery_detail is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only numbers 1 to 50 here, and each has a case above. Through that path
    // every call therefore returns a binding or throws, and this null is reached only by a direct
    // call with another number.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for numbers 51 to 100: one exact tag per case, a
   * new binding on a match, IllegalArgumentException on a mismatch, and null for a number with no
   * case.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels run from LAYOUT_FRAGMENTDRREQUISITION (51) to LAYOUT_FRAGMENTPROJECTDETAILCHILD
    // (100). A label from another group would compile here but could never be reached, because
    // getDataBinder picks the method by the number's group before this switch runs.
    switch(internalId) {
      // Number 51. Trace: R.layout.fragment_dr_requisition gives 51, then (51 - 1) / 50 = 1
      // selects this method.
      case  LAYOUT_FRAGMENTDRREQUISITION: {
        if ("layout/fragment_dr_requisition_0".equals(tag)) {
          return new FragmentDrRequisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dr_requisition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGPSADD: {
        if ("layout/fragment_gps_add_0".equals(tag)) {
          return new FragmentGpsAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gps_add is invalid. Received: " + tag);
      }
      // Worked path for fragment_home: the lookup gives 53, the group is 1, and the switch lands
      // on this case. A view tagged layout/fragment_home_0 yields a FragmentHomeBindingImpl. A
      // null tag never gets this far, because getDataBinder throws first.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOBCONTENT: {
        if ("layout/fragment_job_content_0".equals(tag)) {
          return new FragmentJobContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOBCONTENTDETAILS: {
        if ("layout/fragment_job_content_details_0".equals(tag)) {
          return new FragmentJobContentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_content_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOBTIME: {
        if ("layout/fragment_job_time_0".equals(tag)) {
          return new FragmentJobTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOBTIMEDETAILS: {
        if ("layout/fragment_job_time_details_0".equals(tag)) {
          return new FragmentJobTimeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_time_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTTITLESEARCH: {
        if ("layout/fragment_list_title_search_0".equals(tag)) {
          return new FragmentListTitleSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_title_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINCODE: {
        if ("layout/fragment_login_code_0".equals(tag)) {
          return new FragmentLoginCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINFACE: {
        if ("layout/fragment_login_face_0".equals(tag)) {
          return new FragmentLoginFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_face is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINFACESCANNING: {
        if ("layout/fragment_login_face_scanning_0".equals(tag)) {
          return new FragmentLoginFaceScanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_face_scanning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPWD: {
        if ("layout/fragment_login_pwd_0".equals(tag)) {
          return new FragmentLoginPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_pwd is invalid. Received: " + tag);
      }
      // Number 63, from fragment_man_hour_approveset. Its class is
      // FragmentManHourApprovesetBindingImpl with a capital H, while the neighbouring cases use
      // FragmentManhour classes; each class name follows the spelling of its own layout.
      case  LAYOUT_FRAGMENTMANHOURAPPROVESET: {
        if ("layout/fragment_man_hour_approveset_0".equals(tag)) {
          return new FragmentManHourApprovesetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_man_hour_approveset is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANHOURADD: {
        if ("layout/fragment_manhour_add_0".equals(tag)) {
          return new FragmentManhourAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manhour_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANHOURAPPROVELIST: {
        if ("layout/fragment_manhour_approvelist_0".equals(tag)) {
          return new FragmentManhourApprovelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manhour_approvelist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANHOURDETAILS: {
        if ("layout/fragment_manhour_details_0".equals(tag)) {
          return new FragmentManhourDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manhour_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANHOURDETAILSYEAR: {
        if ("layout/fragment_manhour_details_year_0".equals(tag)) {
          return new FragmentManhourDetailsYearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manhour_details_year is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANHOURGENERAL: {
        if ("layout/fragment_manhour_general_0".equals(tag)) {
          return new FragmentManhourGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manhour_general is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANHOURSITELOCATION: {
        if ("layout/fragment_manhour_site_location_0".equals(tag)) {
          return new FragmentManhourSiteLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manhour_site_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANHOURUPDATE: {
        if ("layout/fragment_manhour_update_0".equals(tag)) {
          return new FragmentManhourUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manhour_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATERIALADDSINGLE: {
        if ("layout/fragment_material_add_single_0".equals(tag)) {
          return new FragmentMaterialAddSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_add_single is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATERIALBUDGETADD: {
        if ("layout/fragment_material_budget_add_0".equals(tag)) {
          return new FragmentMaterialBudgetAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_budget_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATERIALBUDGETDETAIL: {
        if ("layout/fragment_material_budget_detail_0".equals(tag)) {
          return new FragmentMaterialBudgetDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_budget_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATERIALNEW: {
        if ("layout/fragment_material_new_0".equals(tag)) {
          return new FragmentMaterialNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATERIALPENDING: {
        if ("layout/fragment_material_pending_0".equals(tag)) {
          return new FragmentMaterialPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_pending is invalid. Received: " + tag);
      }
      // Number 76, for fragment_mine. The longer fragment_mine_* layouts from 77 to 88 each have
      // their own case, because the tag must equal the full string.
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEACCOUNT: {
        if ("layout/fragment_mine_account_0".equals(tag)) {
          return new FragmentMineAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEEXPERIENCE: {
        if ("layout/fragment_mine_experience_0".equals(tag)) {
          return new FragmentMineExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEGPS: {
        if ("layout/fragment_mine_gps_0".equals(tag)) {
          return new FragmentMineGpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_gps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEHELP: {
        if ("layout/fragment_mine_help_0".equals(tag)) {
          return new FragmentMineHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEHELPMENU: {
        if ("layout/fragment_mine_help_menu_0".equals(tag)) {
          return new FragmentMineHelpMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_help_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEINFO: {
        if ("layout/fragment_mine_info_0".equals(tag)) {
          return new FragmentMineInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEMAIL: {
        if ("layout/fragment_mine_mail_0".equals(tag)) {
          return new FragmentMineMailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_mail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEOFF: {
        if ("layout/fragment_mine_off_0".equals(tag)) {
          return new FragmentMineOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_off is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEORDER: {
        if ("layout/fragment_mine_order_0".equals(tag)) {
          return new FragmentMineOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEPOWER: {
        if ("layout/fragment_mine_power_0".equals(tag)) {
          return new FragmentMinePowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_power is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINESETTING: {
        if ("layout/fragment_mine_setting_0".equals(tag)) {
          return new FragmentMineSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEVERSION: {
        if ("layout/fragment_mine_version_0".equals(tag)) {
          return new FragmentMineVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_version is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICEADD: {
        if ("layout/fragment_notice_add_0".equals(tag)) {
          return new FragmentNoticeAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICEDETAIL: {
        if ("layout/fragment_notice_detail_0".equals(tag)) {
          return new FragmentNoticeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGDETAILS: {
        if ("layout/fragment_org_details_0".equals(tag)) {
          return new FragmentOrgDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGEDIT: {
        if ("layout/fragment_org_edit_0".equals(tag)) {
          return new FragmentOrgEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGANIZATION: {
        if ("layout/fragment_organization_0".equals(tag)) {
          return new FragmentOrganizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_organization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONDETAIL: {
        if ("layout/fragment_person_detail_0".equals(tag)) {
          return new FragmentPersonDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONMANAGE: {
        if ("layout/fragment_person_manage_0".equals(tag)) {
          return new FragmentPersonManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_manage is invalid. Received: " + tag);
      }
      // The digit in fragment_person_register1 is part of the layout name, so the tags for numbers
      // 96 and 97 differ only in that character, and neither case accepts the other's view.
      case  LAYOUT_FRAGMENTPERSONREGISTER1: {
        if ("layout/fragment_person_register1_0".equals(tag)) {
          return new FragmentPersonRegister1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_register1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONREGISTER2: {
        if ("layout/fragment_person_register2_0".equals(tag)) {
          return new FragmentPersonRegister2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_register2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIEWMATERIAL: {
        if ("layout/fragment_preview_material_0".equals(tag)) {
          return new FragmentPreviewMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_material is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTDETAIL: {
        if ("layout/fragment_project_detail_0".equals(tag)) {
          return new FragmentProjectDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_detail is invalid. Received: " + tag);
      }
      // Number 100, the last case here, since (100 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTPROJECTDETAILCHILD: {
        if ("layout/fragment_project_detail_child_0".equals(tag)) {
          return new FragmentProjectDetailChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_detail_child is invalid. Received: " + tag);
      }
    }
    // As in the first method, getDataBinder sends only numbers 51 to 100 here, and each has a
    // case. This null is reached only by a direct call with another number.
    return null;
  }

  /**
   * Same contract for numbers 101 to 132, the remaining 32 layouts. getDataBinder would also route
   * numbers 133 to 150 here, and such a number with no case would fall through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Holds 32 labels, fewer than fifty, because the numbering stops at 132.
    switch(internalId) {
      // Number 101. Trace: R.layout.fragment_project_list gives 101, then (101 - 1) / 50 = 2
      // selects this method.
      case  LAYOUT_FRAGMENTPROJECTLIST: {
        if ("layout/fragment_project_list_0".equals(tag)) {
          return new FragmentProjectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLISTAPPROVESET: {
        if ("layout/fragment_project_list_approveset_0".equals(tag)) {
          return new FragmentProjectListApprovesetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_list_approveset is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLISTHOME: {
        if ("layout/fragment_project_list_home_0".equals(tag)) {
          return new FragmentProjectListHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_list_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLISTSPINNER: {
        if ("layout/fragment_project_list_spinner_0".equals(tag)) {
          return new FragmentProjectListSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_list_spinner is invalid. Received: " + tag);
      }
      // Number 105, from fragment_projectlist_add. Its tag has no underscore between project and
      // list, so a view tagged for one of the fragment_project_list_* layouts fails this check
      // even though the constants look alike.
      case  LAYOUT_FRAGMENTPROJECTLISTADD: {
        if ("layout/fragment_projectlist_add_0".equals(tag)) {
          return new FragmentProjectlistAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_projectlist_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLISTADDCHILD: {
        if ("layout/fragment_projectlist_add_child_0".equals(tag)) {
          return new FragmentProjectlistAddChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_projectlist_add_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLISTADDMONEY: {
        if ("layout/fragment_projectlist_add_money_0".equals(tag)) {
          return new FragmentProjectlistAddMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_projectlist_add_money is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLISTORG: {
        if ("layout/fragment_projectlist_org_0".equals(tag)) {
          return new FragmentProjectlistOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_projectlist_org is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDERDETAIL: {
        if ("layout/fragment_provider_detail_0".equals(tag)) {
          return new FragmentProviderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDERNEW: {
        if ("layout/fragment_provider_new_0".equals(tag)) {
          return new FragmentProviderNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDMB: {
        if ("layout/fragment_record_mb_0".equals(tag)) {
          return new FragmentRecordMbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_mb is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER1: {
        if ("layout/fragment_register1_0".equals(tag)) {
          return new FragmentRegister1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER2: {
        if ("layout/fragment_register2_0".equals(tag)) {
          return new FragmentRegister2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPERTORYADD: {
        if ("layout/fragment_repertory_add_0".equals(tag)) {
          return new FragmentRepertoryAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repertory_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPERTORYDETAIL: {
        if ("layout/fragment_repertory_detail_0".equals(tag)) {
          return new FragmentRepertoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repertory_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPERTORYOUTDETAIL: {
        if ("layout/fragment_repertory_out_detail_0".equals(tag)) {
          return new FragmentRepertoryOutDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repertory_out_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPERTORYPRICE: {
        if ("layout/fragment_repertory_price_0".equals(tag)) {
          return new FragmentRepertoryPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repertory_price is invalid. Received: " + tag);
      }
      // The fragment_retrieve_account and fragment_retrieve_password layouts each come in two
      // numbered variants, 118 to 121. The digit is part of every tag, so for example
      // layout/fragment_retrieve_account1_0 and layout/fragment_retrieve_account2_0 are not
      // interchangeable.
      case  LAYOUT_FRAGMENTRETRIEVEACCOUNT1: {
        if ("layout/fragment_retrieve_account1_0".equals(tag)) {
          return new FragmentRetrieveAccount1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_account1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETRIEVEACCOUNT2: {
        if ("layout/fragment_retrieve_account2_0".equals(tag)) {
          return new FragmentRetrieveAccount2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_account2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETRIEVEPASSWORD1: {
        if ("layout/fragment_retrieve_password1_0".equals(tag)) {
          return new FragmentRetrievePassword1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETRIEVEPASSWORD2: {
        if ("layout/fragment_retrieve_password2_0".equals(tag)) {
          return new FragmentRetrievePassword2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROLEDETAILS: {
        if ("layout/fragment_role_details_0".equals(tag)) {
          return new FragmentRoleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_role_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROLEPERSON: {
        if ("layout/fragment_role_person_0".equals(tag)) {
          return new FragmentRolePersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_role_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALARYADD: {
        if ("layout/fragment_salary_add_0".equals(tag)) {
          return new FragmentSalaryAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_salary_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALARYDETAIL: {
        if ("layout/fragment_salary_detail_0".equals(tag)) {
          return new FragmentSalaryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_salary_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALARYLOAN: {
        if ("layout/fragment_salary_loan_0".equals(tag)) {
          return new FragmentSalaryLoanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_salary_loan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTLEMENTDETAIL: {
        if ("layout/fragment_settlement_detail_0".equals(tag)) {
          return new FragmentSettlementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settlement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTLEMENTPREVIEW: {
        if ("layout/fragment_settlement_preview_0".equals(tag)) {
          return new FragmentSettlementPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settlement_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSITEBUDGET: {
        if ("layout/fragment_site_budget_0".equals(tag)) {
          return new FragmentSiteBudgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_site_budget is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSITEMANAGE: {
        if ("layout/fragment_site_manage_0".equals(tag)) {
          return new FragmentSiteManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_site_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSITEMANAGEDETAIL: {
        if ("layout/fragment_site_manage_detail_0".equals(tag)) {
          return new FragmentSiteManageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_site_manage_detail is invalid. Received: " + tag);
      }
      // Number 132, the highest in use: (132 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSITEWORKLAND: {
        if ("layout/fragment_site_workland_0".equals(tag)) {
          return new FragmentSiteWorklandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_site_workland is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only numbers 101 to 132 here, and each is handled above, so this null
    // is reached only by a direct call with another number.
    return null;
  }

  /**
   * Builds the binding for a single view. Returns null when layoutId is not one of the 132 layouts
   * listed, and throws RuntimeException when the view has no tag. Otherwise it returns whatever
   * the chosen switch method gives: a new binding for a matching tag, or an
   * IllegalArgumentException for a mismatched one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the next test reads 0 as an unknown
    // layout. Any layoutId not put into the lookup therefore yields 0, and the method returns null
    // without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The layout is checked before the tag, so a tagless view for an unknown layout returns null
    // instead of throwing.
    if(localizedLayoutId > 0) {
      // For a known layout, getTag is called on view directly, so a null view throws
      // NullPointerException here. For an unknown layout the view is never read.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag gives this plain RuntimeException with its own message, while a present
        // but wrong tag gives the IllegalArgumentException from the switch methods. The two
        // failures differ in type and message.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits numbers 1 to 132 into groups: 1 to 50 give 0, 51 to 100 give 1,
      // and 101 to 132 give 2. Subtracting 1 keeps 50 and 100 in the lower group. Without it, 50 /
      // 50 = 1 would send number 50 to a method with no case for it, and the call would return
      // null.
      switch((localizedLayoutId-1)/50) {
        // Group 0 covers numbers 1 to 50; for example activity_main at 11 gives (11 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers numbers 51 to 100; for example fragment_home at 53 gives (53 - 1) / 50 =
        // 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Group 2 covers numbers 101 to 132; for example fragment_site_workland at 132 gives (132
        // - 1) / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout, and also for a group of 3 or more, which no current number
    // produces.
    return null;
  }

  /**
   * Handles a layout given as an array of views. After the guards below, every path returns null
   * with one exception: if the layout is listed and the first view has no tag, it throws the same
   * RuntimeException as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup, and the same rule that 0 means unknown, as in the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other entries in the array are never inspected, and
      // views[0] itself being null would throw here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The result is null whether or not the layout is listed, as long as the tag check passed.
    return null;
  }

  /**
   * Looks up the layout id that a tag string belongs to. Returns 0 for a null tag and for any
   * string not registered in InnerLayoutIdLookup, so callers must treat 0 as the answer for no
   * such layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched also means a null tag never triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys loads that nested class on first use, so its 132 puts run
    // the first time a non-null tag is looked up, not when this mapper is created. Example:
    // layout/fragment_home_0 gives R.layout.fragment_home, while fragment_home without the prefix
    // and suffix gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present, so an unknown tag yields 0 instead of a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for localId. Only 0 is registered, mapped to "_all"; any other
   * value returns null, because SparseArray.get answers null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its single put.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returned as is, so a caller gets null for any id other than 0 and must check before using
    // the result.
    return tmpVal;
  }

  /**
   * Returns a new list holding a new instance of each of two other mappers on every call; nothing
   * is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the data binding library's baseAdapters package comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the grouped adapter library's package comes second; the order of the two
    // adds is the order of the returned list.
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList, and since each call builds a fresh one, changes to
    // it do not affect later calls.
    return result;
  }

  /**
   * Holds the only entry known to convertBrIdToString. As a static nested class it initializes on
   * first use, not together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * An initial capacity of 1 matches the single put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is paired with "_all", and no other key is registered.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table read only by getLayoutId. Like InnerBrLookup, it fills lazily on
   * first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 132 keys, one per layout, each the exact string that the matching case in the switch
     * methods compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(132);

    static {
      // Each key has the form layout/<layout name>_0, and each value is the matching R.layout
      // field. The same string appears in that layout's case above, so renaming a layout means
      // changing both places, or getLayoutId and getDataBinder would disagree about which tag
      // belongs to it.
      sKeys.put("layout/activity_backdoor_0", R.layout.activity_backdoor);
      sKeys.put("layout/activity_choose_0", R.layout.activity_choose);
      sKeys.put("layout/activity_choose_org_0", R.layout.activity_choose_org);
      sKeys.put("layout/activity_doc_file_0", R.layout.activity_doc_file);
      sKeys.put("layout/activity_file_preview_0", R.layout.activity_file_preview);
      sKeys.put("layout/activity_file_recive_0", R.layout.activity_file_recive);
      sKeys.put("layout/activity_filepicker_0", R.layout.activity_filepicker);
      sKeys.put("layout/activity_fragment_container_0", R.layout.activity_fragment_container);
      sKeys.put("layout/activity_guide_video_0", R.layout.activity_guide_video);
      sKeys.put("layout/activity_image_0", R.layout.activity_image);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_man_hour_0", R.layout.activity_man_hour);
      sKeys.put("layout/activity_site_distribution_0", R.layout.activity_site_distribution);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_annual_settlement_detail_0", R.layout.fragment_annual_settlement_detail);
      sKeys.put("layout/fragment_annual_settlement_detail_org_0", R.layout.fragment_annual_settlement_detail_org);
      sKeys.put("layout/fragment_annual_settlement_detail_project_0", R.layout.fragment_annual_settlement_detail_project);
      sKeys.put("layout/fragment_annul_project_info_0", R.layout.fragment_annul_project_info);
      sKeys.put("layout/fragment_approve_buy_0", R.layout.fragment_approve_buy);
      sKeys.put("layout/fragment_approve_receive_0", R.layout.fragment_approve_receive);
      sKeys.put("layout/fragment_approveset_0", R.layout.fragment_approveset);
      sKeys.put("layout/fragment_chart_provider_price_0", R.layout.fragment_chart_provider_price);
      sKeys.put("layout/fragment_chart_workland_0", R.layout.fragment_chart_workland);
      sKeys.put("layout/fragment_choose_date_0", R.layout.fragment_choose_date);
      sKeys.put("layout/fragment_choose_person_0", R.layout.fragment_choose_person);
      sKeys.put("layout/fragment_choose_project_0", R.layout.fragment_choose_project);
      sKeys.put("layout/fragment_choose_site_0", R.layout.fragment_choose_site);
      sKeys.put("layout/fragment_common_list_0", R.layout.fragment_common_list);
      sKeys.put("layout/fragment_common_list_full_0", R.layout.fragment_common_list_full);
      sKeys.put("layout/fragment_common_list_title_0", R.layout.fragment_common_list_title);
      sKeys.put("layout/fragment_common_list_title_filter_0", R.layout.fragment_common_list_title_filter);
      sKeys.put("layout/fragment_day_used_0", R.layout.fragment_day_used);
      sKeys.put("layout/fragment_dayused_add_0", R.layout.fragment_dayused_add);
      sKeys.put("layout/fragment_device_add_0", R.layout.fragment_device_add);
      sKeys.put("layout/fragment_discuss_0", R.layout.fragment_discuss);
      sKeys.put("layout/fragment_discuss_record_0", R.layout.fragment_discuss_record);
      sKeys.put("layout/fragment_doc_back_add_0", R.layout.fragment_doc_back_add);
      sKeys.put("layout/fragment_doc_back_detail_0", R.layout.fragment_doc_back_detail);
      sKeys.put("layout/fragment_doc_buy_detail_0", R.layout.fragment_doc_buy_detail);
      sKeys.put("layout/fragment_doc_buy_detail_price_0", R.layout.fragment_doc_buy_detail_price);
      sKeys.put("layout/fragment_doc_receive_add_0", R.layout.fragment_doc_receive_add);
      sKeys.put("layout/fragment_doc_receive_approve_0", R.layout.fragment_doc_receive_approve);
      sKeys.put("layout/fragment_doc_receive_home_0", R.layout.fragment_doc_receive_home);
      sKeys.put("layout/fragment_doc_send_detail_0", R.layout.fragment_doc_send_detail);
      sKeys.put("layout/fragment_doc_send_home_0", R.layout.fragment_doc_send_home);
      sKeys.put("layout/fragment_doc_shopping_detail_0", R.layout.fragment_doc_shopping_detail);
      sKeys.put("layout/fragment_docbuy_shopping_0", R.layout.fragment_docbuy_shopping);
      sKeys.put("layout/fragment_dr_delivery_0", R.layout.fragment_dr_delivery);
      sKeys.put("layout/fragment_dr_delivery_capture_0", R.layout.fragment_dr_delivery_capture);
      // Last tag of the first group of fifty. The order of these puts mirrors the numbering but
      // has no effect on HashMap lookups.
      sKeys.put("layout/fragment_dr_delivery_detail_0", R.layout.fragment_dr_delivery_detail);
      sKeys.put("layout/fragment_dr_requisition_0", R.layout.fragment_dr_requisition);
      sKeys.put("layout/fragment_gps_add_0", R.layout.fragment_gps_add);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_job_content_0", R.layout.fragment_job_content);
      sKeys.put("layout/fragment_job_content_details_0", R.layout.fragment_job_content_details);
      sKeys.put("layout/fragment_job_time_0", R.layout.fragment_job_time);
      sKeys.put("layout/fragment_job_time_details_0", R.layout.fragment_job_time_details);
      sKeys.put("layout/fragment_list_title_search_0", R.layout.fragment_list_title_search);
      sKeys.put("layout/fragment_login_code_0", R.layout.fragment_login_code);
      sKeys.put("layout/fragment_login_face_0", R.layout.fragment_login_face);
      sKeys.put("layout/fragment_login_face_scanning_0", R.layout.fragment_login_face_scanning);
      sKeys.put("layout/fragment_login_pwd_0", R.layout.fragment_login_pwd);
      // This key is spelled with man_hour, matching the case for number 63 and
      // R.layout.fragment_man_hour_approveset. A key spelled manhour would make getLayoutId return
      // 0 for the tag that view actually carries.
      sKeys.put("layout/fragment_man_hour_approveset_0", R.layout.fragment_man_hour_approveset);
      sKeys.put("layout/fragment_manhour_add_0", R.layout.fragment_manhour_add);
      sKeys.put("layout/fragment_manhour_approvelist_0", R.layout.fragment_manhour_approvelist);
      sKeys.put("layout/fragment_manhour_details_0", R.layout.fragment_manhour_details);
      sKeys.put("layout/fragment_manhour_details_year_0", R.layout.fragment_manhour_details_year);
      sKeys.put("layout/fragment_manhour_general_0", R.layout.fragment_manhour_general);
      sKeys.put("layout/fragment_manhour_site_location_0", R.layout.fragment_manhour_site_location);
      sKeys.put("layout/fragment_manhour_update_0", R.layout.fragment_manhour_update);
      sKeys.put("layout/fragment_material_add_single_0", R.layout.fragment_material_add_single);
      sKeys.put("layout/fragment_material_budget_add_0", R.layout.fragment_material_budget_add);
      sKeys.put("layout/fragment_material_budget_detail_0", R.layout.fragment_material_budget_detail);
      sKeys.put("layout/fragment_material_new_0", R.layout.fragment_material_new);
      sKeys.put("layout/fragment_material_pending_0", R.layout.fragment_material_pending);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_account_0", R.layout.fragment_mine_account);
      sKeys.put("layout/fragment_mine_experience_0", R.layout.fragment_mine_experience);
      sKeys.put("layout/fragment_mine_gps_0", R.layout.fragment_mine_gps);
      sKeys.put("layout/fragment_mine_help_0", R.layout.fragment_mine_help);
      sKeys.put("layout/fragment_mine_help_menu_0", R.layout.fragment_mine_help_menu);
      sKeys.put("layout/fragment_mine_info_0", R.layout.fragment_mine_info);
      sKeys.put("layout/fragment_mine_mail_0", R.layout.fragment_mine_mail);
      sKeys.put("layout/fragment_mine_off_0", R.layout.fragment_mine_off);
      sKeys.put("layout/fragment_mine_order_0", R.layout.fragment_mine_order);
      sKeys.put("layout/fragment_mine_power_0", R.layout.fragment_mine_power);
      sKeys.put("layout/fragment_mine_setting_0", R.layout.fragment_mine_setting);
      sKeys.put("layout/fragment_mine_version_0", R.layout.fragment_mine_version);
      sKeys.put("layout/fragment_notice_add_0", R.layout.fragment_notice_add);
      sKeys.put("layout/fragment_notice_detail_0", R.layout.fragment_notice_detail);
      sKeys.put("layout/fragment_org_details_0", R.layout.fragment_org_details);
      sKeys.put("layout/fragment_org_edit_0", R.layout.fragment_org_edit);
      sKeys.put("layout/fragment_organization_0", R.layout.fragment_organization);
      sKeys.put("layout/fragment_person_detail_0", R.layout.fragment_person_detail);
      sKeys.put("layout/fragment_person_manage_0", R.layout.fragment_person_manage);
      sKeys.put("layout/fragment_person_register1_0", R.layout.fragment_person_register1);
      sKeys.put("layout/fragment_person_register2_0", R.layout.fragment_person_register2);
      sKeys.put("layout/fragment_preview_material_0", R.layout.fragment_preview_material);
      sKeys.put("layout/fragment_project_detail_0", R.layout.fragment_project_detail);
      sKeys.put("layout/fragment_project_detail_child_0", R.layout.fragment_project_detail_child);
      sKeys.put("layout/fragment_project_list_0", R.layout.fragment_project_list);
      sKeys.put("layout/fragment_project_list_approveset_0", R.layout.fragment_project_list_approveset);
      sKeys.put("layout/fragment_project_list_home_0", R.layout.fragment_project_list_home);
      sKeys.put("layout/fragment_project_list_spinner_0", R.layout.fragment_project_list_spinner);
      sKeys.put("layout/fragment_projectlist_add_0", R.layout.fragment_projectlist_add);
      sKeys.put("layout/fragment_projectlist_add_child_0", R.layout.fragment_projectlist_add_child);
      sKeys.put("layout/fragment_projectlist_add_money_0", R.layout.fragment_projectlist_add_money);
      sKeys.put("layout/fragment_projectlist_org_0", R.layout.fragment_projectlist_org);
      sKeys.put("layout/fragment_provider_detail_0", R.layout.fragment_provider_detail);
      sKeys.put("layout/fragment_provider_new_0", R.layout.fragment_provider_new);
      sKeys.put("layout/fragment_record_mb_0", R.layout.fragment_record_mb);
      sKeys.put("layout/fragment_register1_0", R.layout.fragment_register1);
      sKeys.put("layout/fragment_register2_0", R.layout.fragment_register2);
      sKeys.put("layout/fragment_repertory_add_0", R.layout.fragment_repertory_add);
      sKeys.put("layout/fragment_repertory_detail_0", R.layout.fragment_repertory_detail);
      sKeys.put("layout/fragment_repertory_out_detail_0", R.layout.fragment_repertory_out_detail);
      sKeys.put("layout/fragment_repertory_price_0", R.layout.fragment_repertory_price);
      // The digit before _0 belongs to the layout name, so the four retrieve keys here are four
      // distinct strings.
      sKeys.put("layout/fragment_retrieve_account1_0", R.layout.fragment_retrieve_account1);
      sKeys.put("layout/fragment_retrieve_account2_0", R.layout.fragment_retrieve_account2);
      sKeys.put("layout/fragment_retrieve_password1_0", R.layout.fragment_retrieve_password1);
      sKeys.put("layout/fragment_retrieve_password2_0", R.layout.fragment_retrieve_password2);
      sKeys.put("layout/fragment_role_details_0", R.layout.fragment_role_details);
      sKeys.put("layout/fragment_role_person_0", R.layout.fragment_role_person);
      sKeys.put("layout/fragment_salary_add_0", R.layout.fragment_salary_add);
      sKeys.put("layout/fragment_salary_detail_0", R.layout.fragment_salary_detail);
      sKeys.put("layout/fragment_salary_loan_0", R.layout.fragment_salary_loan);
      sKeys.put("layout/fragment_settlement_detail_0", R.layout.fragment_settlement_detail);
      sKeys.put("layout/fragment_settlement_preview_0", R.layout.fragment_settlement_preview);
      sKeys.put("layout/fragment_site_budget_0", R.layout.fragment_site_budget);
      sKeys.put("layout/fragment_site_manage_0", R.layout.fragment_site_manage);
      sKeys.put("layout/fragment_site_manage_detail_0", R.layout.fragment_site_manage_detail);
      // Last of the 132 keys. With this entry the map holds a tag for every layout that
      // getDataBinder can bind, and for no other.
      sKeys.put("layout/fragment_site_workland_0", R.layout.fragment_site_workland);
    }
  }
}
