/*
 * Base for business-level upgrades: subclasses supply the name, the work and the launch check, and
 * execution exceptions are ignored by default.
 */
package com.evvalio.bootstrap.upgrade.core;

/**
 * 业务级升级
 */
public abstract class BootstrapBizUpgradeAbst implements BootstrapUpgradeInterface
{

	@Override
	abstract public String getName();

	@Override
	abstract public void execute();

	@Override
	public boolean isIgnoreException()
	{
		return true;
	}

	@Override
	abstract public boolean isAppLaunched();

}
