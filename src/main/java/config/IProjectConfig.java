package config;

// <summary>
// The interface that declares properties preset per a project
// </summary>
public interface IProjectConfig
{
	/**
	 * Each sub-domain below ends with a dot, so "services." followed by "marketplace.example"
	 * reads services.marketplace.example.
	 */
	public String k_webBaseDomain = "marketplace.example";
	public String k_servicesBaseDomain = "marketplace.example";
	public String k_mediaBaseDomain = "marketplace.example";

	// domain for web
	public String k_webSubDomain = "";
	// domain for web services
	public String k_servicesSubDomain = "services.";
	// domain that points to media: pictures, videos, documents
	public String k_mediaSubDomain = "media.";

	public String k_emailsDomain = "marketplace.example";

	// email addresses
	public String k_customerSupportEmailFormat = "merchantsupport@%s";

	// phones
	public String k_customerSupportPhone = "(555)010-0100";

	//Sales, marketing, development, subscription of the service, requesting certain services and materials
	public String k_marketingSpecialistsEmailFormat = "sales@%s";
	public String k_marketingSpecialistsPhone = "(555)010-0101";
	public String k_marketingSpecialistsFax = "(555)010-0102";
}
