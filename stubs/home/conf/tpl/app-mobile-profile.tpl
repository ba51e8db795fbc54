<?xml version="1.0" encoding="UTF-8"?>
<mobile-profile>
	<realAppId></realAppId>
	<realVersion></realVersion>
	<trackId></trackId>
	<osType></osType>
	<deviceType></deviceType>
	<resourceType></resourceType>
	<resourceURI></resourceURI>
	<ssoType></ssoType>
	<backupable></backupable>
	<cascadeRemove></cascadeRemove>
	<autoDistribute></autoDistribute>
</mobile-profile>
