/*
 * Declares domain constants; as interface fields they are implicitly public, static and final.
 */
package config;

public interface IAppConfig
{
	//domains/////////////////////////////////////////////////////////////////////////////////////////
	public String k_webEnvDomain = "";

	public String k_servicesEnvDomain = "";

	public String k_mediaEnvDomain = "";

}
