package com.evvalio.bootstrap.upgrade.core;

/**
 * Contract for one bootstrap upgrade patch: its name, description and date, the step that applies
 * it, and flags for tolerating execution errors and requiring the launched application.
 */
public interface BootstrapUpgradeInterface
{
	/** 
	 * 返回补丁名称
	 */
	public abstract String getName();

	/** 
	 * 返回补丁说明
	 */
	public abstract String getDesc();

	/**
	 * 执行补丁脚本
	 */
	public abstract void execute();

	/**
	 * 是否忽略执行异常
	 */
	public boolean isIgnoreException();

	/**
	 * 配置工程是否已加载
	 */
	public boolean isAppLaunched();

	public abstract String getDate();
}
