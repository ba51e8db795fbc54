/*
 * Collects one instance of every upgrade step into a single static list and hands that list to the
 * rest of the bootstrap upgrade code. The static initializer fills the list exactly once, when the
 * class is first initialized. The position of each step is the order of its add call. The add
 * calls follow the number in each class name, from 1 to 106 with no gap, so a step numbered n sits
 * at index n - 1 and the list holds 106 entries. getList returns that same list object on every
 * call, so every caller shares one mutable state and sees one order.
 */
package com.evvalio.bootstrap.upgrade;

import com.evvalio.bootstrap.upgrade.core.BootstrapUpgradeInterface;
import com.evvalio.bootstrap.upgrade.impl.Upgrade100_AddSysLockedTable;
import com.evvalio.bootstrap.upgrade.impl.Upgrade101_DeptSecAdminMoveBiz;
import com.evvalio.bootstrap.upgrade.impl.Upgrade102_CreateORGVersionTable;
import com.evvalio.bootstrap.upgrade.impl.Upgrade103_CreateORGDepartmentRoleTable;
import com.evvalio.bootstrap.upgrade.impl.Upgrade104_UpgradeSysCoePalCorrelateAddExt;
import com.evvalio.bootstrap.upgrade.impl.Upgrade105_GenerateDepartRoleDatas;
import com.evvalio.bootstrap.upgrade.impl.Upgrade106_UpgradeORGUSERDeleteColumn;
import com.evvalio.bootstrap.upgrade.impl.Upgrade10_ProcessEngineAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade11_MDMDBUpgrade;
import com.evvalio.bootstrap.upgrade.impl.Upgrade12_OrgUserAddReportToField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade13_UpgradeFunctionHistory;
import com.evvalio.bootstrap.upgrade.impl.Upgrade14_MobileProfileBootstrapBiz;
import com.evvalio.bootstrap.upgrade.impl.Upgrade15_WfcTaskAddReadStateField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade16_WfhTaskAddReadStateField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade17_SetAuditCmd;
import com.evvalio.bootstrap.upgrade.impl.Upgrade18_UpdateDWUserProMultiHeader;
import com.evvalio.bootstrap.upgrade.impl.Upgrade19_RemoveOldLogFiles;
import com.evvalio.bootstrap.upgrade.impl.Upgrade1_DropVersionTable;
import com.evvalio.bootstrap.upgrade.impl.Upgrade20_UpdateSYS_PERMISSIONLISTAddEXT;
import com.evvalio.bootstrap.upgrade.impl.Upgrade21_DeletePORTLETAndUpdateAWSPORTALXML;
import com.evvalio.bootstrap.upgrade.impl.Upgrade22_PALRepositoryAddPLRDAndPLRP;
import com.evvalio.bootstrap.upgrade.impl.Upgrade23_PALRepositoryAddTablePALProperty;
import com.evvalio.bootstrap.upgrade.impl.Upgrade24_PALRepositoryRAddPLRDAndPLRP;
import com.evvalio.bootstrap.upgrade.impl.Upgrade25_OrgdepartmentAddIsUnitField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade26_OrgTeamAddParentidAndIsgroup;
import com.evvalio.bootstrap.upgrade.impl.Upgrade27_CloseSystemMenu;
import com.evvalio.bootstrap.upgrade.impl.Upgrade28_DictAdministratorAndCreateUser;
import com.evvalio.bootstrap.upgrade.impl.Upgrade29_Comment2HistoryBiz;
import com.evvalio.bootstrap.upgrade.impl.Upgrade2_CoEDoccenter;
import com.evvalio.bootstrap.upgrade.impl.Upgrade30_MDMHuaweiPush;
import com.evvalio.bootstrap.upgrade.impl.Upgrade31_DWAdministratorInit;
import com.evvalio.bootstrap.upgrade.impl.Upgrade32_MDMApnsP12Pwd;
import com.evvalio.bootstrap.upgrade.impl.Upgrade33_UpdateSYS_PERMISSIONASSN;
import com.evvalio.bootstrap.upgrade.impl.Upgrade34_UpdateOrgSecurityCMD;
import com.evvalio.bootstrap.upgrade.impl.Upgrade35_MDMCertJob;
import com.evvalio.bootstrap.upgrade.impl.Upgrade36_OrgCompanyAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade37_OrgDepartmentAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade38_OrgUserAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade39_EngineProcessAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade3_CoEUpdateTableUpfile;
import com.evvalio.bootstrap.upgrade.impl.Upgrade40_OrgRoleAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade41_OrgTeamAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade42_ModifyOrgTableFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade43_AddMD5TableForLongFileName;
import com.evvalio.bootstrap.upgrade.impl.Upgrade44_ModifyTaskTable;
import com.evvalio.bootstrap.upgrade.impl.Upgrade45_ModifyWFCFORMFILES;
import com.evvalio.bootstrap.upgrade.impl.Upgrade46_AddTableForCallactivityMapping;
import com.evvalio.bootstrap.upgrade.impl.Upgrade47_MAMAppCategory;
import com.evvalio.bootstrap.upgrade.impl.Upgrade48_VDeptAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade49_OrgUserAddSecurityLevel;
import com.evvalio.bootstrap.upgrade.impl.Upgrade4_DWBootstrapBiz;
import com.evvalio.bootstrap.upgrade.impl.Upgrade50_FormFileAddSecurityLevel;
import com.evvalio.bootstrap.upgrade.impl.Upgrade51_InitAppCategory;
import com.evvalio.bootstrap.upgrade.impl.Upgrade52_TaskAddSecurityLevel;
import com.evvalio.bootstrap.upgrade.impl.Upgrade53_AddTableOrguserPwdCycle;
import com.evvalio.bootstrap.upgrade.impl.Upgrade54_PALRepositoryAddTablePALAttribute;
import com.evvalio.bootstrap.upgrade.impl.Upgrade55_PALRepositoryAddTablePALShapeAttribute;
import com.evvalio.bootstrap.upgrade.impl.Upgrade56_PALRepositoryAddTablePALCorrelate;
import com.evvalio.bootstrap.upgrade.impl.Upgrade57_UpdateTableSysAuditLog;
import com.evvalio.bootstrap.upgrade.impl.Upgrade58_UpgradeOrgUserAddField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade59_UpgradeSysCoePalRepositoryAddLockUser;
import com.evvalio.bootstrap.upgrade.impl.Upgrade5_DWDBUpgrade;
import com.evvalio.bootstrap.upgrade.impl.Upgrade60_SysCoeTeammemberPermAddExtendApps;
import com.evvalio.bootstrap.upgrade.impl.Upgrade61_ModifyFormFilesTable;
import com.evvalio.bootstrap.upgrade.impl.Upgrade62_UpgradeSysSessionAddField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade63_UpgradeOrguserPassword;
import com.evvalio.bootstrap.upgrade.impl.Upgrade64_AddTableSysFiles;
import com.evvalio.bootstrap.upgrade.impl.Upgrade65_PALRepositoryAddTablePALSpecialProperty;
import com.evvalio.bootstrap.upgrade.impl.Upgrade66_UpgradeWfcFormFilesAddField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade67_PALRepositoryOUTPUTTASKAddISDISPLAY;
import com.evvalio.bootstrap.upgrade.impl.Upgrade68_NavAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade69_PALRepositoryPUBLISHLISTAddITASKID;
import com.evvalio.bootstrap.upgrade.impl.Upgrade6_OrgDeptAddWorkCanlendarField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade70_ProcessAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade71_PALRepositoryAddTablePALTeamNumberPermExtend;
import com.evvalio.bootstrap.upgrade.impl.Upgrade72_PALRepositoryAddTablePALPublishCommon;
import com.evvalio.bootstrap.upgrade.impl.Upgrade73_PALRepositoryAddTablePALPublishFrequency;
import com.evvalio.bootstrap.upgrade.impl.Upgrade74_UpgradeSysCoePalRepositoryAddPublishDate;
import com.evvalio.bootstrap.upgrade.impl.Upgrade75_InitPalRepositoryPublishData;
import com.evvalio.bootstrap.upgrade.impl.Upgrade76_UpgradeSysCoePalPublishCommonAddSort;
import com.evvalio.bootstrap.upgrade.impl.Upgrade77_UpgradeSysCoePalSpecialPropertyAlterColumn;
import com.evvalio.bootstrap.upgrade.impl.Upgrade78_UpgradeAmcNav;
import com.evvalio.bootstrap.upgrade.impl.Upgrade79_MDMRemovePushMenu;
import com.evvalio.bootstrap.upgrade.impl.Upgrade7_BOItemAddressUpgrade;
import com.evvalio.bootstrap.upgrade.impl.Upgrade80_SysNavDirectoryIcon;
import com.evvalio.bootstrap.upgrade.impl.Upgrade81_MDMDeviceAddSid;
import com.evvalio.bootstrap.upgrade.impl.Upgrade82_IndexOptimize;
import com.evvalio.bootstrap.upgrade.impl.Upgrade83_DeleteInvalidMenu;
import com.evvalio.bootstrap.upgrade.impl.Upgrade84_UpdateHuaweiToken;
import com.evvalio.bootstrap.upgrade.impl.Upgrade85_UpgradeWfcCommentAddField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade86_UpdateWFCProcess_SecurityType;
import com.evvalio.bootstrap.upgrade.impl.Upgrade87_FormFilesAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade88_OrgUserMapAddReportToFieldAndOperationTypeField;
import com.evvalio.bootstrap.upgrade.impl.Upgrade89_ModifySysDelegationScopeTable;
import com.evvalio.bootstrap.upgrade.impl.Upgrade8_DWBootstrapBiz2;
import com.evvalio.bootstrap.upgrade.impl.Upgrade90_ModifySysDelegationAddFields;
import com.evvalio.bootstrap.upgrade.impl.Upgrade91_UpgradeSysCoePalRepositoryAddIsStop;
import com.evvalio.bootstrap.upgrade.impl.Upgrade92_SysJobAddInst;
import com.evvalio.bootstrap.upgrade.impl.Upgrade93_UpdateSecurityLength;
import com.evvalio.bootstrap.upgrade.impl.Upgrade94_UpgradeSysCoePalRepositoryAddExt;
import com.evvalio.bootstrap.upgrade.impl.Upgrade95_UpgradeSysCoePalAttributeAddOrderIndex;
import com.evvalio.bootstrap.upgrade.impl.Upgrade96_SysValueHistory;
import com.evvalio.bootstrap.upgrade.impl.Upgrade97_PALRepositoryAddTableShapeConfig;
import com.evvalio.bootstrap.upgrade.impl.Upgrade98_UpgradeSysCoePalCorrelateAddColumn;
import com.evvalio.bootstrap.upgrade.impl.Upgrade99_UpdateCoePalCorrelateAndPropertyData;
import com.evvalio.bootstrap.upgrade.impl.Upgrade9_OrgRoleAddNoField;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册一个升级类,添加这个类里,升级的时候会执行这个类的方法
 *
 */
public final class BootstrapUpgradeRegister {

	/**
	 * Shared registry behind getList. An ArrayList keeps insertion order and allows duplicates, so
	 * adding the same step class twice would give two separate instances at two indexes. Each
	 * class below is added exactly once, so every index maps to a distinct step type. The field is
	 * not final, but nothing in this class reassigns it, so the list created here is the one every
	 * caller receives.
	 */
	private static List<BootstrapUpgradeInterface> list = new ArrayList<BootstrapUpgradeInterface>();
	/**
	 * 注册升级类
	 */
	static {
		// This block runs once, during class initialization, and the JVM runs class initialization
		// under a lock, so no caller can see a half-filled list through getList. Every step is
		// constructed here, eagerly. If any constructor throws, initialization fails with
		// ExceptionInInitializerError, and later uses of this class fail with
		// NoClassDefFoundError. The add order is numeric, not the string order of the imports
		// above, where Upgrade100 sorts before Upgrade10. Here Upgrade10 is added tenth, at index
		// 9, and Upgrade100 is added hundredth, at index 99.
		list.add(new Upgrade1_DropVersionTable());
		list.add(new Upgrade2_CoEDoccenter());
		list.add(new Upgrade3_CoEUpdateTableUpfile());
		list.add(new Upgrade4_DWBootstrapBiz());
		list.add(new Upgrade5_DWDBUpgrade());
		list.add(new Upgrade6_OrgDeptAddWorkCanlendarField());
		list.add(new Upgrade7_BOItemAddressUpgrade());
		list.add(new Upgrade8_DWBootstrapBiz2());
		list.add(new Upgrade9_OrgRoleAddNoField());
		// Upgrade10 is the first two-digit step and lands at index 9, right after Upgrade9 at
		// index 8. Its place comes from the order of the add calls, not from the digits in its
		// name.
		list.add(new Upgrade10_ProcessEngineAddFields());
		list.add(new Upgrade11_MDMDBUpgrade());
        // Indentation changes from this line on, but the calls form one unbroken sequence.
        // Upgrade12 continues directly after Upgrade11 and takes index 11.
        list.add(new Upgrade12_OrgUserAddReportToField());
        list.add(new Upgrade13_UpgradeFunctionHistory());
        list.add(new Upgrade14_MobileProfileBootstrapBiz());
        list.add(new Upgrade15_WfcTaskAddReadStateField());
        list.add(new Upgrade16_WfhTaskAddReadStateField());
        list.add(new Upgrade17_SetAuditCmd());
        list.add(new Upgrade18_UpdateDWUserProMultiHeader());
        
        // Blank lines between groups mean nothing to the code. Upgrade19 lands at index 18,
        // immediately after Upgrade18 at index 17.
        list.add(new  Upgrade19_RemoveOldLogFiles());
        list.add(new Upgrade20_UpdateSYS_PERMISSIONLISTAddEXT());
        list.add(new Upgrade21_DeletePORTLETAndUpdateAWSPORTALXML());
        list.add(new Upgrade22_PALRepositoryAddPLRDAndPLRP());
        list.add(new Upgrade23_PALRepositoryAddTablePALProperty());
        list.add(new Upgrade24_PALRepositoryRAddPLRDAndPLRP());
        list.add(new Upgrade25_OrgdepartmentAddIsUnitField());
        list.add(new Upgrade26_OrgTeamAddParentidAndIsgroup());
        list.add(new Upgrade27_CloseSystemMenu());
        list.add(new Upgrade28_DictAdministratorAndCreateUser());
        list.add(new Upgrade29_Comment2HistoryBiz());
        list.add(new Upgrade30_MDMHuaweiPush());
        list.add(new Upgrade31_DWAdministratorInit());
        list.add(new Upgrade32_MDMApnsP12Pwd());
        list.add(new Upgrade33_UpdateSYS_PERMISSIONASSN());
        list.add(new Upgrade34_UpdateOrgSecurityCMD());
        list.add(new Upgrade35_MDMCertJob());
        list.add(new Upgrade36_OrgCompanyAddFields());
        list.add(new Upgrade37_OrgDepartmentAddFields());
        list.add(new Upgrade38_OrgUserAddFields());
        list.add(new Upgrade39_EngineProcessAddFields());
        list.add(new Upgrade40_OrgRoleAddFields());
        list.add(new Upgrade41_OrgTeamAddFields());
        list.add(new Upgrade42_ModifyOrgTableFields());
        
        // Upgrade43 stands alone between blank lines, yet its index is simply 42, one past
        // Upgrade42 at index 41. Spacing never affects the list.
        list.add(new Upgrade43_AddMD5TableForLongFileName());
        
        // Upgrade44 through Upgrade51 follow at indexes 43 to 50, and the next group picks up at
        // index 51.
        list.add(new Upgrade44_ModifyTaskTable());
        list.add(new Upgrade45_ModifyWFCFORMFILES());
        list.add(new Upgrade46_AddTableForCallactivityMapping());
        list.add(new Upgrade47_MAMAppCategory());
        list.add(new Upgrade48_VDeptAddFields());
        list.add(new Upgrade49_OrgUserAddSecurityLevel());
        list.add(new Upgrade50_FormFileAddSecurityLevel());
        list.add(new Upgrade51_InitAppCategory());
        
        // Upgrade52 through Upgrade75 form one unbroken run at indexes 51 to 74. Moving any call
        // inside this run would change the index of every step between the old and new position.
        list.add(new Upgrade52_TaskAddSecurityLevel());
        list.add(new Upgrade53_AddTableOrguserPwdCycle());
        list.add(new Upgrade54_PALRepositoryAddTablePALAttribute());
        list.add(new Upgrade55_PALRepositoryAddTablePALShapeAttribute());
        list.add(new Upgrade56_PALRepositoryAddTablePALCorrelate());
        list.add(new Upgrade57_UpdateTableSysAuditLog());
        list.add(new Upgrade58_UpgradeOrgUserAddField());
        list.add(new Upgrade59_UpgradeSysCoePalRepositoryAddLockUser());
        list.add(new Upgrade60_SysCoeTeammemberPermAddExtendApps());
        list.add(new Upgrade61_ModifyFormFilesTable());
        list.add(new Upgrade62_UpgradeSysSessionAddField());
        list.add(new Upgrade63_UpgradeOrguserPassword());
        list.add(new Upgrade64_AddTableSysFiles());
        list.add(new Upgrade65_PALRepositoryAddTablePALSpecialProperty());
        list.add(new Upgrade66_UpgradeWfcFormFilesAddField());
        list.add(new Upgrade67_PALRepositoryOUTPUTTASKAddISDISPLAY());
        list.add(new Upgrade68_NavAddFields());
        list.add(new Upgrade69_PALRepositoryPUBLISHLISTAddITASKID());
        list.add(new Upgrade70_ProcessAddFields());
        list.add(new Upgrade71_PALRepositoryAddTablePALTeamNumberPermExtend());
        list.add(new Upgrade72_PALRepositoryAddTablePALPublishCommon());
        list.add(new Upgrade73_PALRepositoryAddTablePALPublishFrequency());
        list.add(new Upgrade74_UpgradeSysCoePalRepositoryAddPublishDate());
        list.add(new Upgrade75_InitPalRepositoryPublishData());

        // Upgrade76 through Upgrade87 take indexes 75 to 86. Each call adds one entry, so after
        // Upgrade87 the list holds 87 elements.
        list.add(new Upgrade76_UpgradeSysCoePalPublishCommonAddSort());
        list.add(new Upgrade77_UpgradeSysCoePalSpecialPropertyAlterColumn());
        list.add(new Upgrade78_UpgradeAmcNav());
        list.add(new Upgrade79_MDMRemovePushMenu());
        list.add(new Upgrade80_SysNavDirectoryIcon());
        list.add(new Upgrade81_MDMDeviceAddSid());
        list.add(new Upgrade82_IndexOptimize());
        list.add(new Upgrade83_DeleteInvalidMenu());
        list.add(new Upgrade84_UpdateHuaweiToken());
        list.add(new Upgrade85_UpgradeWfcCommentAddField());
        list.add(new Upgrade86_UpdateWFCProcess_SecurityType());
        list.add(new Upgrade87_FormFilesAddFields());

        // Upgrade88 through Upgrade98 take indexes 87 to 97. The list reaches 98 elements at the
        // end of this run.
        list.add(new Upgrade88_OrgUserMapAddReportToFieldAndOperationTypeField());
        list.add(new Upgrade89_ModifySysDelegationScopeTable());
        list.add(new Upgrade90_ModifySysDelegationAddFields());
        list.add(new Upgrade91_UpgradeSysCoePalRepositoryAddIsStop());
        list.add(new Upgrade92_SysJobAddInst());
        list.add(new Upgrade93_UpdateSecurityLength());
        list.add(new Upgrade94_UpgradeSysCoePalRepositoryAddExt());
        list.add(new Upgrade95_UpgradeSysCoePalAttributeAddOrderIndex());
        list.add(new Upgrade96_SysValueHistory());
        list.add(new Upgrade97_PALRepositoryAddTableShapeConfig());
        list.add(new Upgrade98_UpgradeSysCoePalCorrelateAddColumn());
        
        // Upgrade99 is added on its own at index 98. After this call the list holds 99 entries,
        // one short of the first three-digit step.
        list.add(new Upgrade99_UpdateCoePalCorrelateAndPropertyData());

        // Numbers reach three digits from here, and the add order still follows their numeric
        // value. Upgrade100 takes index 99, and Upgrade105 ends the run at index 104.
        list.add(new Upgrade100_AddSysLockedTable());
        list.add(new Upgrade101_DeptSecAdminMoveBiz());
        list.add(new Upgrade102_CreateORGVersionTable());
        list.add(new Upgrade103_CreateORGDepartmentRoleTable());
        list.add(new Upgrade104_UpgradeSysCoePalCorrelateAddExt());
        list.add(new Upgrade105_GenerateDepartRoleDatas());

        // Upgrade106 is the last entry, at index 105, which makes the list size 106. A new step is
        // appended after this call, with its own import, so that it takes index 106. Inserting it
        // anywhere earlier would push every later step one index higher and change the order
        // callers see.
        list.add(new Upgrade106_UpgradeORGUSERDeleteColumn());
	}

	/**
	 * Returns the registry itself rather than a copy. Once class initialization has finished, the
	 * list holds the 106 steps in registration order, unless a caller has changed it. Any add,
	 * remove or reorder by a caller is seen by every later caller of this method. Changing the
	 * list while another loop iterates it makes the ArrayList iterator throw
	 * ConcurrentModificationException, so callers that only need to read should leave the list as
	 * it is.
	 */
	public static List<BootstrapUpgradeInterface> getList() {
		return list;
	}

}
