/*
 * Implements the JDBC Driver entry points for URLs that come in a short prefix form, a longer
 * vendor-prefixed form, a config: variant of the longer form, and alias-prefixed versions of the
 * first two. acceptsURL gates connect. connect strips the prefix to get a location string and can
 * drop a novalidation: marker. It then normalizes caller property names and checks them against a
 * fixed whitelist. Caller values, registry defaults and the parsed connection string are merged
 * into one settings table, and the connection is built from that table. getPropertyInfo follows
 * the same prefix rules but only describes properties: alias URLs get their registry definitions,
 * and other URLs get a fixed catalogue whose values come from the URL first, then the caller's
 * Properties, then built-in defaults. Static state is the alias array shared with ProductRegistry
 * and the public runtimeKey, which connect uses as a fallback rtk value.
 */
package ElreTra;

import cdata.jdbc.linear.LinearConnection;

import java.io.InputStream;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * The class declares no instance fields of its own, so all per-call state lives in local tables
 * inside connect and getPropertyInfo. The static runtimeKey is shared by every instance.
 */
public class CoreDriver extends LinearDriverBase implements Driver {
  /**
   * Does no work beyond the implicit superclass constructor call, even though it declares
   * SQLException.
   */
  public CoreDriver() throws SQLException {
  }

  /**
   * Holds the same array object as ProductRegistry.aliases, not a copy, so a change made through
   * either name is seen through both. Every alias loop in this class starts at index 1, so the
   * entry at index 0 is never matched as a URL prefix.
   */
  private static final String[] productAliases = ProductRegistry.aliases;

  /**
   * Shared by all instances. connect reads it at call time, after every other source, and uses it
   * only when the merged settings hold no rtk or an empty one. Null turns the fallback off.
   */
  static public String runtimeKey;

  /**
  *Returns true if the driver thinks that it can open a connection to the given URL.
  *@param url the URL of the database
  *@return true if this driver can connect to a given URL; false otherwise
  *@exception SQLException if a database access error occurs
  */
  @Override
  public boolean acceptsURL(String url) throws SQLException {
		// Accept the CData-prefixed URL, the plain one unless only the CData prefix is allowed, and alias-prefixed forms
		boolean cdataPrefixOnly = Boolean.parseBoolean(SettingsUtils.getSystemProperty("cdata.jdbc.useCDataPrefixOnly", "false"));
    // A null or empty URL falls straight through to false, which in turn makes connect return null
    // for it.
    if(url!=null && !url.isEmpty()) {
		  // Lower-casing before every prefix test makes matching case-insensitive, so an
		  // upper-case prefix is accepted like its lower-case form. Alias entries are compared
		  // unchanged, so only aliases stored in lower case can ever match.
		  url = url.toLowerCase();
	    // The system property is read on every call, so changing it takes effect without reloading
	    // the driver. It only blocks the bare short prefix: the alias loop below still accepts the
	    // short prefix after an alias.
	    if(url.startsWith("jdbc:cdata:linear:") || (!cdataPrefixOnly && url.startsWith("jdbc:linear:"))){
        return true;
      }
      // Each alias is joined to both prefixes with a colon, so for an alias x the string x
      // followed by a colon and either prefix is accepted, whatever follows.
      for(int i = 1; i < productAliases.length; i++) {
        if(url.startsWith(productAliases[i] + ":jdbc:cdata:linear:")
        || url.startsWith(productAliases[i] + ":jdbc:linear:")){
          return true;
        }
      }
    }
    // False tells DriverManager to keep looking among the other registered drivers rather than
    // failing the lookup.
    return false;
	}

  /**
   * Builds a fresh list on each call, so a caller may change it without affecting later calls. The
   * names are already lower case with no spaces or underscores, matching the keys connect produces
   * by normalization. A name listed here both passes validation and is copied from the caller's
   * properties into settings with no default.
   */
  private static java.util.ArrayList<String> getExtraPropertyNames() {
    java.util.ArrayList<String> l = new java.util.ArrayList<String>();
		l.add("allownormalizebitasbool");
		l.add("allowreadonlycolumnsinupdate");
		l.add("appendzerosuffixtodecimal");
		l.add("booleanasbit");
		l.add("booleancolumnsize");
		l.add("cachecommandtimeout");
		l.add("cachedbhaspoolingenabled");
		l.add("cacheoptions");
		l.add("cacheschema");
		l.add("cachestatusconnection");
		l.add("cachestatusprovider");
		l.add("cachetransactionsize");
		l.add("charset");
		l.add("checkpromptmode");
		l.add("class");
		l.add("clientculture");
		l.add("connecttimeout");
		l.add("contentbidiformatstr");
		l.add("convertdatetimetogmt");
		l.add("culture");
		l.add("customizeddefaultcatalogname");
		l.add("customizeddefaultschemaname");
		l.add("customizedlog");
		l.add("database");
		l.add("datestringformat");
		l.add("datetimestringformat");
		l.add("dbtable");
		l.add("decimalroundingmode");
		l.add("defaultbinarysize");
		l.add("defaultcolumnsize");
		l.add("defaultdecimalprecision");
		l.add("defaultdecimalscale");
		l.add("defaultlongvarcharcolumnsize");
		l.add("defaulttimestampscale");
		l.add("disabletelemetry");
		l.add("driver");
		// connect writes this same key into settings for config: URLs. Listing it here also lets a
		// caller supply it without failing validation.
		l.add("driverconfigonly");
		l.add("emptydatevalue");
		l.add("enabledscripttypes");
		l.add("enableexecspschemaonlyquery");
		l.add("enableloosecriteriaevaluation");
		l.add("enablemultipesyncs");
		l.add("enablepowerbicriteriamodifier");
		l.add("encalgo");
		l.add("enciv");
		l.add("enckey");
		l.add("enckeylen");
		l.add("excludeembeddedschemas");
		l.add("executestoredprocforschema");
		l.add("fetchsize");
		l.add("hideconnectionstringinlog");
		l.add("hidecustomerdatainexceptions");
		l.add("hideproperties");
		l.add("httpversion");
		l.add("identifierquotestring");
		l.add("ignoretypeerrors");
		l.add("ignoretypes");
		l.add("includespresultcolumns");
		l.add("includesynonyms");
		l.add("invariantdecimalstring");
		l.add("jar");
		l.add("javatruststorepassword");
		l.add("javatruststorepath");
		l.add("javatruststoreprovider");
		l.add("javatruststoretype");
		l.add("jdbcdriverclassname");
		l.add("jdbcurl");
		l.add("logprefix");
		l.add("maxbinarysize");
		l.add("maxkeycolumnsize");
		l.add("maxprecision");
		l.add("maxthreads");
		l.add("metadatabidiformatstr");
		l.add("metadatasources");
		l.add("minimumdatetime");
		l.add("oauthencryptkey");
		l.add("oauthgranttype");
		l.add("oauthrefreshcontext");
		l.add("odadriverclass");
		l.add("odajndiname");
		l.add("odapassword");
		l.add("odapropertyconfigid");
		l.add("odaurl");
		l.add("odauser");
		l.add("oemkey");
		l.add("password");
		l.add("platformsslvalidatormode");
		l.add("pli");
		l.add("preferreddateformats");
		l.add("preferredtimeformats");
		l.add("preloaddatalocation");
		l.add("prompt");
		l.add("providerpermissions");
		l.add("pwd");
		l.add("query");
		l.add("querycache");
		l.add("queryenginemode");
		l.add("refreshmetadataonschemadiscovery");
		l.add("remarksreporting");
		l.add("replaceinvaliddateswithnull");
		l.add("replaceinvalidvalueswithnull");
		l.add("replicateignoredeletederrors");
		l.add("replicateinterval");
		l.add("replicatestartdate");
		l.add("reportmetadataexceptions");
		l.add("requiresecurehttptransport");
		l.add("returncatalog");
		l.add("returnschema");
		l.add("returnviewsastables");
		l.add("rowsetbuffer");
		l.add("rowsetbuffertempdir");
		l.add("schemacacheduration");
		l.add("selectmethod");
		// Normalization removes only spaces and underscores, so the dot survives and a caller must
		// send this key with the dot. With an underscore in place of the dot the key becomes
		// serializationformat and no longer matches.
		l.add("serialization.format");
		l.add("setbigstringtryclob");
		l.add("sqldbmsname");
		l.add("sslcert");
		l.add("supportaccesslinkedmode");
		l.add("supportenhancedsql");
		l.add("supportnativedatatype");
		l.add("supportscatalogsintabledefinitions");
		l.add("supportsschemasintabledefinitions");
		l.add("testpooledconnection");
		l.add("throwskeynotfound");
		l.add("timestringformat");
		l.add("tokenstorecontext");
		l.add("transactionasbatch");
		l.add("uid");
		l.add("url");
		l.add("usecacheinaccesslinkedmode");
		l.add("usecolumnlabelascolumnname");
		l.add("useinternalsecurityapi");
		l.add("useplatformsslvalidator");
		l.add("user");
		l.add("useragent");
		l.add("userid");
		l.add("username");
		l.add("userviewsschemaname");
		l.add("validatestoredprocedureparameters");
		l.add("webservertimeout");
   // connect walks this list after the registry definitions. Because these names get no default, a
   // name absent from the caller's properties is left out of settings.
   return l;
  }

  /**
  * Open a connection to the given URL
  * @param url The url for this connection.
  * @param info Properties for connecting to the given server
  * @return null when the driver does not know how to make the connection, a Connection otherwise
  * @exception SQLException
  */
  @Override
  public java.sql.Connection connect(String url, java.util.Properties info) throws SQLException {
		// Returning null rather than throwing lets DriverManager try other drivers; a null URL
		// takes this path too, because acceptsURL rejects it.
		if (!acceptsURL(url)){
			return null;
		}

    // Whitelist for validateProperty: the names below plus every extra name. Each caller or
    // connection-string key that does not start with _persist_ is checked against this set unless
    // validation is turned off.
    HashSet<String> supportedProperties = new HashSet<String>();
		supportedProperties.add("apikey");
		supportedProperties.add("authscheme");
		supportedProperties.add("autocache");
		supportedProperties.add("browsableschemas");
		supportedProperties.add("cacheconnection");
		supportedProperties.add("cachedriver");
		supportedProperties.add("cachelocation");
		supportedProperties.add("cachemetadata");
		supportedProperties.add("cachetolerance");
		supportedProperties.add("callbackurl");
		supportedProperties.add("connectionlifetime");
		supportedProperties.add("connectonopen");
		supportedProperties.add("firewallautodetect");
		supportedProperties.add("firewallpassword");
		supportedProperties.add("firewallport");
		supportedProperties.add("firewallserver");
		supportedProperties.add("firewalltype");
		supportedProperties.add("firewalluser");
		supportedProperties.add("initiateoauth");
		supportedProperties.add("location");
		supportedProperties.add("logfile");
		supportedProperties.add("logmodules");
		supportedProperties.add("maxlogfilecount");
		supportedProperties.add("maxlogfilesize");
		supportedProperties.add("maxrows");
		supportedProperties.add("oauthaccesstoken");
		supportedProperties.add("oauthclientid");
		supportedProperties.add("oauthclientsecret");
		supportedProperties.add("oauthexpiresin");
		supportedProperties.add("oauthrefreshtoken");
		supportedProperties.add("oauthsettingslocation");
		supportedProperties.add("oauthtokentimestamp");
		supportedProperties.add("oauthverifier");
		supportedProperties.add("offline");
		supportedProperties.add("other");
		supportedProperties.add("poolidletimeout");
		supportedProperties.add("poolmaxsize");
		supportedProperties.add("poolminsize");
		supportedProperties.add("poolwaittime");
		supportedProperties.add("proxyauthscheme");
		supportedProperties.add("proxyautodetect");
		supportedProperties.add("proxyexceptions");
		supportedProperties.add("proxypassword");
		supportedProperties.add("proxyport");
		supportedProperties.add("proxyserver");
		supportedProperties.add("proxyssltype");
		supportedProperties.add("proxyuser");
		supportedProperties.add("pseudocolumns");
		supportedProperties.add("readonly");
		supportedProperties.add("rtk");
		supportedProperties.add("scope");
		supportedProperties.add("sslservercert");
		supportedProperties.add("tables");
		supportedProperties.add("timeout");
		supportedProperties.add("useconnectionpooling");
		supportedProperties.add("userdefinedviews");
		supportedProperties.add("verbosity");
		supportedProperties.add("views");
    // The extra names join the same set so they pass validation too; the HashSet absorbs any name
    // listed in both places.
    java.util.ArrayList<String> extraPropertyNames = getExtraPropertyNames();
    for (String s : extraPropertyNames) {
      supportedProperties.add(s);
    }

		// Holds the part of the URL after its prefix, which later picks the connection string. It
		// stays at its initial value when the URL is exactly a prefix with nothing after it.
		String propsLocation = "";
    // Stays null unless an alias URL selects product-specific definitions. Null later selects the
    // generic jdbc definitions and skips the per-key copy of caller values into settings.
    PropertyDefinitions definitions = null;
		// Set only for config: URLs; it makes connect add driverconfigonly=true to settings.
		boolean driverConfigOnly = false;
		// This test must come before the plain long-prefix branch, because every config: URL also
		// starts with that prefix. Lower-casing is only for the test; the substring is taken from
		// the original URL, so a URL ending in config:Abc yields the location Abc with its case
		// kept.
		if(url.toLowerCase().startsWith("jdbc:cdata:linear:config:")) {
			propsLocation = url.substring("jdbc:cdata:linear:config:".length());
			driverConfigOnly = true;
		}else if(url.toLowerCase().startsWith("jdbc:cdata:linear:") && url.length() > "jdbc:cdata:linear:".length()) {
      propsLocation = url.substring("jdbc:cdata:linear:".length());
    }else if(url.toLowerCase().startsWith("jdbc:linear:") && url.length() > "jdbc:linear:".length()) {
      propsLocation = url.substring("jdbc:linear:".length());
		}else{
			// For alias URLs the alias and prefix are stripped from the location, and the alias
			// also loads that product's property definitions. The first alias from index 1 whose
			// prefix matches wins.
			String temp = url.toLowerCase();
      for(int i = 1; i < productAliases.length; i++) {
        if(temp.startsWith(productAliases[i] + ":jdbc:linear:")) {
          // For alias x and a URL made of x, a colon, the short prefix and then k=v, the location
          // becomes k=v.
          propsLocation = url.substring((productAliases[i] + ":jdbc:linear:").length());
          definitions = ProductRegistry.getDefinitions(productAliases[i]);
          break;
        }
        else if(temp.startsWith(productAliases[i] + ":jdbc:cdata:linear:")) {
          propsLocation = url.substring((productAliases[i] + ":jdbc:cdata:linear:").length());
          definitions = ProductRegistry.getDefinitions(productAliases[i]);
          break;
        }
      }
		}

		// A leading novalidation: marker, matched case-sensitively against the location as
		// written, turns off validateProperty for both caller and connection-string keys and is
		// removed. novalidation:k=v leaves k=v.
		boolean shouldValidateProperties = true;
		if(propsLocation.startsWith("novalidation:")) {
			shouldValidateProperties = false;
			propsLocation = propsLocation.substring("novalidation:".length());
		}

		// combinedProps holds the normalized caller values and is handed to the connection handle.
		// settings is what createSettings builds the connection from, and receives registry
		// defaults, URL values and the rtk fallback.
		Properties combinedProps = new Properties();
		Hashtable<String, Object> settings = new Hashtable<String, Object>();
		// Records normalized caller and connection-string pairs only; unlike settings it never
		// receives registry defaults, the runtimeKey fallback or driverconfigonly.
		Hashtable<String, Object> persistedProps = new Hashtable<String, Object>();
    // Caller properties are merged only when the registry finds no provider for this location.
    // Otherwise info is ignored entirely, combinedProps stays empty, and settings holds only what
    // the connection string and the flags below add.
    if(ProviderRegistry.getInstance().find(propsLocation) == null) {
      // Each caller key loses its spaces and is lower-cased. Unless it then starts with _persist_,
      // it also loses its underscores: OAuth Client_Id becomes oauthclientid, while _persist_Token
      // becomes _persist_token.
      for (Object key : info.keySet()){
        String normalizedKey = (String) key;
        normalizedKey = normalizedKey.replace(" ", "");
        normalizedKey = normalizedKey.toLowerCase();
        // _persist_ keys keep their underscores and skip validation, so they always pass through
        // to combinedProps and persistedProps.
        if (!normalizedKey.startsWith("_persist_")) {
          normalizedKey = normalizedKey.replace("_", "");
          // This check runs before the try block below, so anything validateProperty throws for a
          // caller key reaches the caller unwrapped. The same check on connection-string keys runs
          // inside the try and goes through wrapException.
          if(shouldValidateProperties) validateProperty(supportedProperties, normalizedKey);
        }
        // Two caller keys that normalize alike, such as Proxy User and proxy_user, land on one
        // entry here. The one visited later wins, and Hashtable iteration order is unspecified.
        combinedProps.put(normalizedKey, info.get(key));
        persistedProps.put(normalizedKey, info.get(key));
        // On alias URLs every caller value is copied into settings right away, including names the
        // definitions do not list. On the generic path only names known to the definitions or the
        // extras list are copied, below.
        if(definitions != null) {
          putValue(settings, normalizedKey, combinedProps.get(normalizedKey));
        }
      }

      // Records whether the definitions came from an alias. When false, only definitions marked as
      // included are applied below.
      boolean hasMatchingProductKey = true;
      if(definitions == null) {
        definitions = ProductRegistry.getDefinitions("jdbc");
        hasMatchingProductKey = false;
      }

      // This throw happens before the try block below, so the SQLException reaches the caller as
      // is rather than through wrapException.
      if (definitions == null) {
        throw new SQLException("No property definitions found for product: jdbc");
      }
      // definitions works as a cursor that next() advances, so this loop consumes it. Column 0 is
      // the property name and column 3 its default, the columns describeProperties reports as name
      // and value. The key is the lower-cased name, which matches the normalized caller keys, so a
      // caller value beats the default: a definition Timeout defaulting to 60 with caller
      // timeout=30 puts 30 in settings.
      while(definitions.next()) {
        if(!hasMatchingProductKey && !definitions.isIncluded()) {
          continue;
        }
        putPropertyValue(settings, definitions.get(0), combinedProps, definitions.get(0).toLowerCase(), definitions.get(3));
      }
      // With a null default, an extra name is written only when the caller supplied it. If it was
      // already written through the definitions, it is written again with the same caller value.
      for(String n: extraPropertyNames) {
        putPropertyValue(settings, n, combinedProps, n.toLowerCase(), null);
      }
    }

		try{			
			// resolveConnectionString turns the location into the connection string. That string
			// is parsed here and also passed on unchanged to createSettings.
			String connectionString = ConnectionUtils.resolveConnectionString(propsLocation);
			Hashtable<String, String> props = ColumnLookup.parse(connectionString);
			// These pairs are applied after the caller properties and registry defaults, and
			// Hashtable.put replaces earlier values. So for the same normalized key the URL wins:
			// caller timeout=30 with timeout=45 in the connection string leaves 45.
			for(Enumeration<String> e = props.keys(); e.hasMoreElements();){
				String key = e.nextElement();
				// Only values are trimmed. Spaces inside a key are removed by the normalization
				// below, so Time Out and timeout end up as the same key.
				String val = props.get(key).trim();
        String normalizedKey = key;
        normalizedKey = normalizedKey.replace(" ", "");
        normalizedKey = normalizedKey.toLowerCase();
        if (!normalizedKey.startsWith("_persist_")) {
          normalizedKey = normalizedKey.replace("_", "");
          if(shouldValidateProperties) validateProperty(supportedProperties, normalizedKey);
        }
				settings.put(normalizedKey, val);
				persistedProps.put(normalizedKey, val);
			}
			// Fallback only: a non-empty rtk from the caller, the definitions or the connection
			// string is kept, and a null runtimeKey leaves settings unchanged.
			if(runtimeKey != null && (settings.get("rtk") == null || settings.get("rtk").toString().isEmpty())){
				settings.put("rtk", runtimeKey);
			}
			// Runs after the connection-string pairs, so a config: URL always ends with
			// driverconfigonly set to true, whatever the connection string said.
			if(driverConfigOnly) settings.put("DriverConfigOnly".toLowerCase(), "true");

			// The raw connection string goes in alongside both tables, so the connection settings
			// see the merged values and the separate record of what the caller and URL supplied.
			ConnectionSettings connectionSettings = ProviderRegistry.getInstance().createSettings("JDBC Driver", connectionString, settings, persistedProps);
			// The connection is built from the settings alone; the caller's normalized properties
			// reach it only through the handle below.
			LinearConnection conn =  new LinearConnection(connectionSettings);
			ConnectionHandle h = ConnectionUtils.getHandle(conn);
			// The handle receives this driver and the normalized caller properties. setUrl is
			// given the original URL, not a lower-cased copy.
			h.attach(this, combinedProps);
			h.setUrl(url);
			// connectonopen defaults to false, so by default the connection is returned without
			// contacting the server. When it is set, a failed test closes the connection before
			// the error is rethrown, so no half-opened connection remains, and the catch below
			// then wraps the error.
			if(SettingsUtils.toBoolean(connectionSettings.getProperty("connectonopen"), false)){
				try{ conn.testConnection(); }catch(Exception e){ conn.close(); throw e; }
			}
			return conn;
		}catch(Exception e){
			// Every exception from the try block, checked or unchecked, goes through
			// wrapException, and its result is thrown in place of the original.
			throw ConnectionUtils.wrapException(e);
		}
	}

  /**
  * Get the Drivers major version
  * @return The drivers major version number
  */
  @Override
  public int getMajorVersion() {
		// A fixed constant, not affected by any configuration or URL.
		return 26;
	}

  /**
  * Get the Drivers minor version
  * @return The drivers minor version number
  */
  @Override
  public int getMinorVersion() {
		// Also a fixed constant, paired with the major version above.
		return 0;
	}

  /**
  *  Gets information about the possible properties for this driver.
  * @param url the URL of the database to which to connect
  * @param properties a proposed list of tag/value pairs that will be sent on connect open
  * @return An array of DriverPropertyInfo objects describing possible properties
  * @exception SQLException if a database access error occurs
  */
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {
		// A null Properties becomes an empty one, so each getProperty call below falls back to its
		// built-in default.
		if(properties == null){
			properties = new Properties();
		}

		// Uses the same prefix rules as connect, minus the config: and novalidation: handling: a
		// config: URL is read as a long-prefix URL whose location begins with config:.
		String propsLocation = "";
		if(url.toLowerCase().startsWith("jdbc:cdata:linear:") && url.length() > "jdbc:cdata:linear:".length()) {
      propsLocation = url.substring("jdbc:cdata:linear:".length());
    }else if(url.toLowerCase().startsWith("jdbc:linear:") && url.length() > "jdbc:linear:".length()) {
      propsLocation = url.substring("jdbc:linear:".length());
		}else{
			String temp = url.toLowerCase();
      // An alias URL returns early. The result comes only from that product's definitions, and the
      // caller's Properties and the connection string are not consulted.
      for(int i = 1; i < productAliases.length; i++) {
        if(temp.startsWith(productAliases[i] + ":jdbc:linear:")
        || temp.startsWith(productAliases[i] + ":jdbc:cdata:linear:")) {
          return describeProperties(ProductRegistry.getDefinitions(productAliases[i]));
        }
      }
		}

		// If the URL fails the test below, this table stays empty and every catalogue entry is
		// built from the caller's Properties and defaults alone.
		Hashtable<String, String> props = new Hashtable<String, String>();
		if(url != null && (url.startsWith("jdbc:linear:") || url.startsWith("jdbc:cdata:linear:"))){
			try{
				// A failure while resolving or parsing is wrapped the same way connect wraps its
				// errors.
				String connectionString = ConnectionUtils.resolveConnectionString(propsLocation);
				props = ColumnLookup.parse(connectionString);
			}catch(Exception e){
				throw ConnectionUtils.wrapException(e);
			}
		}
		// Keys keep their case and lose only their spaces. The catalogue below looks them up by
		// lower-case name, so matching depends on the case the parser returns.
		java.util.Hashtable<String,ConnectionProperty> connectionProperties = new java.util.Hashtable<String,ConnectionProperty>();
		for(Enumeration<String> e = props.keys(); e.hasMoreElements();){
			String key = e.nextElement();
			String val = props.get(key).trim();
			// Parsed entries start optional, with no description and no choices. The catalogue
			// fills those in for the names it knows; a parsed entry the catalogue does not name is
			// never reported.
			connectionProperties.put(key.replace(" ", ""), new ConnectionProperty(key, val, false, null, null));
		}


		// Each block below follows one pattern: a display name, a value taken from the caller's
		// Properties under the lower-case name or else a fixed default, a description, a
		// comma-separated choice string and a required flag. If the parsed connection string has
		// that name, its entry is reused so the URL's value wins and only the metadata is
		// overwritten. Otherwise a new entry takes the caller value or the default. The order of
		// infos.add is the order of the returned array.
		java.util.List<ConnectionProperty> infos = new java.util.ArrayList<ConnectionProperty>();
			String AuthScheme = "AuthScheme";
			String AuthScheme_value = properties.getProperty("authscheme", "APIKey");
			String AuthScheme_desc = "Specifies the type of authentication to use when connecting to Linear.";
			// Three comma-separated choices split into a 3-element array and are reported. A blank
			// choice string splits into one empty string and is reported as null, and so is any
			// single-choice list.
			String[] AuthScheme_values = "APIKey,OAuth,OAuthClient".split(",");
			// AuthScheme and APIKey are the only entries marked required; every later block sets
			// its flag to false.
			boolean AuthScheme_isRequired = true;
			String _AuthScheme = AuthScheme.toLowerCase();
			ConnectionProperty cp_AuthScheme = null;
			// With authscheme=OAuth in the connection string and authscheme=APIKey in the caller's
			// Properties, the reported value is OAuth. With neither, it is the default APIKey.
			if(connectionProperties.containsKey(_AuthScheme)){
				cp_AuthScheme = connectionProperties.get(_AuthScheme);
				cp_AuthScheme.description = AuthScheme_desc;
				cp_AuthScheme.name = AuthScheme;
				cp_AuthScheme.required = AuthScheme_isRequired;
				cp_AuthScheme.choices = AuthScheme_values.length == 1 ? null : AuthScheme_values;
			} else{
				cp_AuthScheme = new ConnectionProperty(AuthScheme, AuthScheme_value, AuthScheme_isRequired, AuthScheme_desc, AuthScheme_values.length == 1 ? null : AuthScheme_values);
			}
			infos.add(cp_AuthScheme);
			// Required like AuthScheme but with an empty default, so a caller that supplies no
			// value here or in the URL gets back a required entry whose value is empty.
			String APIKey = "APIKey";
			String APIKey_value = properties.getProperty("apikey", "");
			String APIKey_desc = "The Linear personal API key used to authenticate to Linear.";
			String[] APIKey_values = "".split(",");
			boolean APIKey_isRequired = true;
			String _APIKey = APIKey.toLowerCase();
			ConnectionProperty cp_APIKey = null;
			if(connectionProperties.containsKey(_APIKey)){
				cp_APIKey = connectionProperties.get(_APIKey);
				cp_APIKey.description = APIKey_desc;
				cp_APIKey.name = APIKey;
				cp_APIKey.required = APIKey_isRequired;
				cp_APIKey.choices = APIKey_values.length == 1 ? null : APIKey_values;
			} else{
				cp_APIKey = new ConnectionProperty(APIKey, APIKey_value, APIKey_isRequired, APIKey_desc, APIKey_values.length == 1 ? null : APIKey_values);
			}
			infos.add(cp_APIKey);
			// Offers three choices and defaults to OFF. A caller value outside the list is
			// reported as given, because nothing here checks it against the choices.
			String InitiateOAuth = "InitiateOAuth";
			String InitiateOAuth_value = properties.getProperty("initiateoauth", "OFF");
			String InitiateOAuth_desc = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
			String[] InitiateOAuth_values = "OFF,REFRESH,GETANDREFRESH".split(",");
			boolean InitiateOAuth_isRequired = false;
			String _InitiateOAuth = InitiateOAuth.toLowerCase();
			ConnectionProperty cp_InitiateOAuth = null;
			if(connectionProperties.containsKey(_InitiateOAuth)){
				cp_InitiateOAuth = connectionProperties.get(_InitiateOAuth);
				cp_InitiateOAuth.description = InitiateOAuth_desc;
				cp_InitiateOAuth.name = InitiateOAuth;
				cp_InitiateOAuth.required = InitiateOAuth_isRequired;
				cp_InitiateOAuth.choices = InitiateOAuth_values.length == 1 ? null : InitiateOAuth_values;
			} else{
				cp_InitiateOAuth = new ConnectionProperty(InitiateOAuth, InitiateOAuth_value, InitiateOAuth_isRequired, InitiateOAuth_desc, InitiateOAuth_values.length == 1 ? null : InitiateOAuth_values);
			}
			infos.add(cp_InitiateOAuth);
			// Only the exact lower-case key oauthclientid is read from the caller's Properties.
			// Unlike connect, no normalization is applied here, so a caller key spelled
			// OAuthClientId falls back to the empty default.
			String OAuthClientId = "OAuthClientId";
			String OAuthClientId_value = properties.getProperty("oauthclientid", "");
			String OAuthClientId_desc = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
			String[] OAuthClientId_values = "".split(",");
			boolean OAuthClientId_isRequired = false;
			String _OAuthClientId = OAuthClientId.toLowerCase();
			ConnectionProperty cp_OAuthClientId = null;
			if(connectionProperties.containsKey(_OAuthClientId)){
				cp_OAuthClientId = connectionProperties.get(_OAuthClientId);
				cp_OAuthClientId.description = OAuthClientId_desc;
				cp_OAuthClientId.name = OAuthClientId;
				cp_OAuthClientId.required = OAuthClientId_isRequired;
				cp_OAuthClientId.choices = OAuthClientId_values.length == 1 ? null : OAuthClientId_values;
			} else{
				cp_OAuthClientId = new ConnectionProperty(OAuthClientId, OAuthClientId_value, OAuthClientId_isRequired, OAuthClientId_desc, OAuthClientId_values.length == 1 ? null : OAuthClientId_values);
			}
			infos.add(cp_OAuthClientId);
			// A caller-supplied value is copied as is into the reported DriverPropertyInfo value.
			String OAuthClientSecret = "OAuthClientSecret";
			String OAuthClientSecret_value = properties.getProperty("oauthclientsecret", "");
			String OAuthClientSecret_desc = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
			String[] OAuthClientSecret_values = "".split(",");
			boolean OAuthClientSecret_isRequired = false;
			String _OAuthClientSecret = OAuthClientSecret.toLowerCase();
			ConnectionProperty cp_OAuthClientSecret = null;
			if(connectionProperties.containsKey(_OAuthClientSecret)){
				cp_OAuthClientSecret = connectionProperties.get(_OAuthClientSecret);
				cp_OAuthClientSecret.description = OAuthClientSecret_desc;
				cp_OAuthClientSecret.name = OAuthClientSecret;
				cp_OAuthClientSecret.required = OAuthClientSecret_isRequired;
				cp_OAuthClientSecret.choices = OAuthClientSecret_values.length == 1 ? null : OAuthClientSecret_values;
			} else{
				cp_OAuthClientSecret = new ConnectionProperty(OAuthClientSecret, OAuthClientSecret_value, OAuthClientSecret_isRequired, OAuthClientSecret_desc, OAuthClientSecret_values.length == 1 ? null : OAuthClientSecret_values);
			}
			infos.add(cp_OAuthClientSecret);
			// Free text with an empty default; the blank choice string makes choices null.
			String OAuthAccessToken = "OAuthAccessToken";
			String OAuthAccessToken_value = properties.getProperty("oauthaccesstoken", "");
			String OAuthAccessToken_desc = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
			String[] OAuthAccessToken_values = "".split(",");
			boolean OAuthAccessToken_isRequired = false;
			String _OAuthAccessToken = OAuthAccessToken.toLowerCase();
			ConnectionProperty cp_OAuthAccessToken = null;
			if(connectionProperties.containsKey(_OAuthAccessToken)){
				cp_OAuthAccessToken = connectionProperties.get(_OAuthAccessToken);
				cp_OAuthAccessToken.description = OAuthAccessToken_desc;
				cp_OAuthAccessToken.name = OAuthAccessToken;
				cp_OAuthAccessToken.required = OAuthAccessToken_isRequired;
				cp_OAuthAccessToken.choices = OAuthAccessToken_values.length == 1 ? null : OAuthAccessToken_values;
			} else{
				cp_OAuthAccessToken = new ConnectionProperty(OAuthAccessToken, OAuthAccessToken_value, OAuthAccessToken_isRequired, OAuthAccessToken_desc, OAuthAccessToken_values.length == 1 ? null : OAuthAccessToken_values);
			}
			infos.add(cp_OAuthAccessToken);
			// The default is a path under %APPDATA% written with backslash separators. It is
			// reported as written, with no environment expansion here.
			String OAuthSettingsLocation = "OAuthSettingsLocation";
			String OAuthSettingsLocation_value = properties.getProperty("oauthsettingslocation", "%APPDATA%\\CData\\Linear Data Provider\\OAuthSettings.txt");
			String OAuthSettingsLocation_desc = "Specifies the location of the settings file where OAuth values are saved.";
			String[] OAuthSettingsLocation_values = "".split(",");
			boolean OAuthSettingsLocation_isRequired = false;
			String _OAuthSettingsLocation = OAuthSettingsLocation.toLowerCase();
			ConnectionProperty cp_OAuthSettingsLocation = null;
			if(connectionProperties.containsKey(_OAuthSettingsLocation)){
				cp_OAuthSettingsLocation = connectionProperties.get(_OAuthSettingsLocation);
				cp_OAuthSettingsLocation.description = OAuthSettingsLocation_desc;
				cp_OAuthSettingsLocation.name = OAuthSettingsLocation;
				cp_OAuthSettingsLocation.required = OAuthSettingsLocation_isRequired;
				cp_OAuthSettingsLocation.choices = OAuthSettingsLocation_values.length == 1 ? null : OAuthSettingsLocation_values;
			} else{
				cp_OAuthSettingsLocation = new ConnectionProperty(OAuthSettingsLocation, OAuthSettingsLocation_value, OAuthSettingsLocation_isRequired, OAuthSettingsLocation_desc, OAuthSettingsLocation_values.length == 1 ? null : OAuthSettingsLocation_values);
			}
			infos.add(cp_OAuthSettingsLocation);
			// The default is a fixed local address, used only when neither the URL nor the caller
			// supplies callbackurl.
			String CallbackURL = "CallbackURL";
			String CallbackURL_value = properties.getProperty("callbackurl", "http://localhost:33333");
			String CallbackURL_desc = "Identifies the URL users return to after authenticating to Linear via OAuth (Custom OAuth applications only).";
			String[] CallbackURL_values = "".split(",");
			boolean CallbackURL_isRequired = false;
			String _CallbackURL = CallbackURL.toLowerCase();
			ConnectionProperty cp_CallbackURL = null;
			if(connectionProperties.containsKey(_CallbackURL)){
				cp_CallbackURL = connectionProperties.get(_CallbackURL);
				cp_CallbackURL.description = CallbackURL_desc;
				cp_CallbackURL.name = CallbackURL;
				cp_CallbackURL.required = CallbackURL_isRequired;
				cp_CallbackURL.choices = CallbackURL_values.length == 1 ? null : CallbackURL_values;
			} else{
				cp_CallbackURL = new ConnectionProperty(CallbackURL, CallbackURL_value, CallbackURL_isRequired, CallbackURL_desc, CallbackURL_values.length == 1 ? null : CallbackURL_values);
			}
			infos.add(cp_CallbackURL);
			// The default contains a comma, but it is a value, not a choice list. The choice
			// string is blank, so choices stay null and the whole default is reported as one
			// value.
			String Scope = "Scope";
			String Scope_value = properties.getProperty("scope", "read,write");
			String Scope_desc = "A comma-separated list of OAuth scopes the provider requests when authenticating to Linear.";
			String[] Scope_values = "".split(",");
			boolean Scope_isRequired = false;
			String _Scope = Scope.toLowerCase();
			ConnectionProperty cp_Scope = null;
			if(connectionProperties.containsKey(_Scope)){
				cp_Scope = connectionProperties.get(_Scope);
				cp_Scope.description = Scope_desc;
				cp_Scope.name = Scope;
				cp_Scope.required = Scope_isRequired;
				cp_Scope.choices = Scope_values.length == 1 ? null : Scope_values;
			} else{
				cp_Scope = new ConnectionProperty(Scope, Scope_value, Scope_isRequired, Scope_desc, Scope_values.length == 1 ? null : Scope_values);
			}
			infos.add(cp_Scope);
			// Free text with an empty default, read from the caller under oauthverifier.
			String OAuthVerifier = "OAuthVerifier";
			String OAuthVerifier_value = properties.getProperty("oauthverifier", "");
			String OAuthVerifier_desc = "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
			String[] OAuthVerifier_values = "".split(",");
			boolean OAuthVerifier_isRequired = false;
			String _OAuthVerifier = OAuthVerifier.toLowerCase();
			ConnectionProperty cp_OAuthVerifier = null;
			if(connectionProperties.containsKey(_OAuthVerifier)){
				cp_OAuthVerifier = connectionProperties.get(_OAuthVerifier);
				cp_OAuthVerifier.description = OAuthVerifier_desc;
				cp_OAuthVerifier.name = OAuthVerifier;
				cp_OAuthVerifier.required = OAuthVerifier_isRequired;
				cp_OAuthVerifier.choices = OAuthVerifier_values.length == 1 ? null : OAuthVerifier_values;
			} else{
				cp_OAuthVerifier = new ConnectionProperty(OAuthVerifier, OAuthVerifier_value, OAuthVerifier_isRequired, OAuthVerifier_desc, OAuthVerifier_values.length == 1 ? null : OAuthVerifier_values);
			}
			infos.add(cp_OAuthVerifier);
			// Free text with an empty default, read from the caller under oauthrefreshtoken.
			String OAuthRefreshToken = "OAuthRefreshToken";
			String OAuthRefreshToken_value = properties.getProperty("oauthrefreshtoken", "");
			String OAuthRefreshToken_desc = "Specifies the OAuth refresh token used to request a new access token after the original has expired.";
			String[] OAuthRefreshToken_values = "".split(",");
			boolean OAuthRefreshToken_isRequired = false;
			String _OAuthRefreshToken = OAuthRefreshToken.toLowerCase();
			ConnectionProperty cp_OAuthRefreshToken = null;
			if(connectionProperties.containsKey(_OAuthRefreshToken)){
				cp_OAuthRefreshToken = connectionProperties.get(_OAuthRefreshToken);
				cp_OAuthRefreshToken.description = OAuthRefreshToken_desc;
				cp_OAuthRefreshToken.name = OAuthRefreshToken;
				cp_OAuthRefreshToken.required = OAuthRefreshToken_isRequired;
				cp_OAuthRefreshToken.choices = OAuthRefreshToken_values.length == 1 ? null : OAuthRefreshToken_values;
			} else{
				cp_OAuthRefreshToken = new ConnectionProperty(OAuthRefreshToken, OAuthRefreshToken_value, OAuthRefreshToken_isRequired, OAuthRefreshToken_desc, OAuthRefreshToken_values.length == 1 ? null : OAuthRefreshToken_values);
			}
			infos.add(cp_OAuthRefreshToken);
			// Reported as text. No numeric parsing happens here, so a value that is not a number
			// is passed back unchanged.
			String OAuthExpiresIn = "OAuthExpiresIn";
			String OAuthExpiresIn_value = properties.getProperty("oauthexpiresin", "");
			String OAuthExpiresIn_desc = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
			String[] OAuthExpiresIn_values = "".split(",");
			boolean OAuthExpiresIn_isRequired = false;
			String _OAuthExpiresIn = OAuthExpiresIn.toLowerCase();
			ConnectionProperty cp_OAuthExpiresIn = null;
			if(connectionProperties.containsKey(_OAuthExpiresIn)){
				cp_OAuthExpiresIn = connectionProperties.get(_OAuthExpiresIn);
				cp_OAuthExpiresIn.description = OAuthExpiresIn_desc;
				cp_OAuthExpiresIn.name = OAuthExpiresIn;
				cp_OAuthExpiresIn.required = OAuthExpiresIn_isRequired;
				cp_OAuthExpiresIn.choices = OAuthExpiresIn_values.length == 1 ? null : OAuthExpiresIn_values;
			} else{
				cp_OAuthExpiresIn = new ConnectionProperty(OAuthExpiresIn, OAuthExpiresIn_value, OAuthExpiresIn_isRequired, OAuthExpiresIn_desc, OAuthExpiresIn_values.length == 1 ? null : OAuthExpiresIn_values);
			}
			infos.add(cp_OAuthExpiresIn);
			// Same free-text pattern with an empty default; no timestamp parsing or conversion
			// happens here.
			String OAuthTokenTimestamp = "OAuthTokenTimestamp";
			String OAuthTokenTimestamp_value = properties.getProperty("oauthtokentimestamp", "");
			String OAuthTokenTimestamp_desc = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
			String[] OAuthTokenTimestamp_values = "".split(",");
			boolean OAuthTokenTimestamp_isRequired = false;
			String _OAuthTokenTimestamp = OAuthTokenTimestamp.toLowerCase();
			ConnectionProperty cp_OAuthTokenTimestamp = null;
			if(connectionProperties.containsKey(_OAuthTokenTimestamp)){
				cp_OAuthTokenTimestamp = connectionProperties.get(_OAuthTokenTimestamp);
				cp_OAuthTokenTimestamp.description = OAuthTokenTimestamp_desc;
				cp_OAuthTokenTimestamp.name = OAuthTokenTimestamp;
				cp_OAuthTokenTimestamp.required = OAuthTokenTimestamp_isRequired;
				cp_OAuthTokenTimestamp.choices = OAuthTokenTimestamp_values.length == 1 ? null : OAuthTokenTimestamp_values;
			} else{
				cp_OAuthTokenTimestamp = new ConnectionProperty(OAuthTokenTimestamp, OAuthTokenTimestamp_value, OAuthTokenTimestamp_isRequired, OAuthTokenTimestamp_desc, OAuthTokenTimestamp_values.length == 1 ? null : OAuthTokenTimestamp_values);
			}
			infos.add(cp_OAuthTokenTimestamp);
			// Free text with an empty default; the certificate value, if any, is reported exactly
			// as supplied.
			String SSLServerCert = "SSLServerCert";
			String SSLServerCert_value = properties.getProperty("sslservercert", "");
			String SSLServerCert_desc = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
			String[] SSLServerCert_values = "".split(",");
			boolean SSLServerCert_isRequired = false;
			String _SSLServerCert = SSLServerCert.toLowerCase();
			ConnectionProperty cp_SSLServerCert = null;
			if(connectionProperties.containsKey(_SSLServerCert)){
				cp_SSLServerCert = connectionProperties.get(_SSLServerCert);
				cp_SSLServerCert.description = SSLServerCert_desc;
				cp_SSLServerCert.name = SSLServerCert;
				cp_SSLServerCert.required = SSLServerCert_isRequired;
				cp_SSLServerCert.choices = SSLServerCert_values.length == 1 ? null : SSLServerCert_values;
			} else{
				cp_SSLServerCert = new ConnectionProperty(SSLServerCert, SSLServerCert_value, SSLServerCert_isRequired, SSLServerCert_desc, SSLServerCert_values.length == 1 ? null : SSLServerCert_values);
			}
			infos.add(cp_SSLServerCert);
			// Reported as free text with default False rather than as a True/False choice list,
			// because its choice string is blank. The other boolean-style entries below work the
			// same way.
			String FirewallAutoDetect = "FirewallAutoDetect";
			String FirewallAutoDetect_value = properties.getProperty("firewallautodetect", "False");
			String FirewallAutoDetect_desc = "Specifies whether the provider detects proxy settings from the environment, rather than using the firewall connection properties you specify manually.";
			String[] FirewallAutoDetect_values = "".split(",");
			boolean FirewallAutoDetect_isRequired = false;
			String _FirewallAutoDetect = FirewallAutoDetect.toLowerCase();
			ConnectionProperty cp_FirewallAutoDetect = null;
			if(connectionProperties.containsKey(_FirewallAutoDetect)){
				cp_FirewallAutoDetect = connectionProperties.get(_FirewallAutoDetect);
				cp_FirewallAutoDetect.description = FirewallAutoDetect_desc;
				cp_FirewallAutoDetect.name = FirewallAutoDetect;
				cp_FirewallAutoDetect.required = FirewallAutoDetect_isRequired;
				cp_FirewallAutoDetect.choices = FirewallAutoDetect_values.length == 1 ? null : FirewallAutoDetect_values;
			} else{
				cp_FirewallAutoDetect = new ConnectionProperty(FirewallAutoDetect, FirewallAutoDetect_value, FirewallAutoDetect_isRequired, FirewallAutoDetect_desc, FirewallAutoDetect_values.length == 1 ? null : FirewallAutoDetect_values);
			}
			infos.add(cp_FirewallAutoDetect);
			// Four choices, default NONE. The choice array keeps the upper-case spelling used in
			// the list.
			String FirewallType = "FirewallType";
			String FirewallType_value = properties.getProperty("firewalltype", "NONE");
			String FirewallType_desc = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
			String[] FirewallType_values = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
			boolean FirewallType_isRequired = false;
			String _FirewallType = FirewallType.toLowerCase();
			ConnectionProperty cp_FirewallType = null;
			if(connectionProperties.containsKey(_FirewallType)){
				cp_FirewallType = connectionProperties.get(_FirewallType);
				cp_FirewallType.description = FirewallType_desc;
				cp_FirewallType.name = FirewallType;
				cp_FirewallType.required = FirewallType_isRequired;
				cp_FirewallType.choices = FirewallType_values.length == 1 ? null : FirewallType_values;
			} else{
				cp_FirewallType = new ConnectionProperty(FirewallType, FirewallType_value, FirewallType_isRequired, FirewallType_desc, FirewallType_values.length == 1 ? null : FirewallType_values);
			}
			infos.add(cp_FirewallType);
			// Free text with an empty default, read from firewallserver.
			String FirewallServer = "FirewallServer";
			String FirewallServer_value = properties.getProperty("firewallserver", "");
			String FirewallServer_desc = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
			String[] FirewallServer_values = "".split(",");
			boolean FirewallServer_isRequired = false;
			String _FirewallServer = FirewallServer.toLowerCase();
			ConnectionProperty cp_FirewallServer = null;
			if(connectionProperties.containsKey(_FirewallServer)){
				cp_FirewallServer = connectionProperties.get(_FirewallServer);
				cp_FirewallServer.description = FirewallServer_desc;
				cp_FirewallServer.name = FirewallServer;
				cp_FirewallServer.required = FirewallServer_isRequired;
				cp_FirewallServer.choices = FirewallServer_values.length == 1 ? null : FirewallServer_values;
			} else{
				cp_FirewallServer = new ConnectionProperty(FirewallServer, FirewallServer_value, FirewallServer_isRequired, FirewallServer_desc, FirewallServer_values.length == 1 ? null : FirewallServer_values);
			}
			infos.add(cp_FirewallServer);
			// The default is the string 0. Port values stay strings throughout this method.
			String FirewallPort = "FirewallPort";
			String FirewallPort_value = properties.getProperty("firewallport", "0");
			String FirewallPort_desc = "Specifies the TCP port to be used for a proxy-based firewall.";
			String[] FirewallPort_values = "".split(",");
			boolean FirewallPort_isRequired = false;
			String _FirewallPort = FirewallPort.toLowerCase();
			ConnectionProperty cp_FirewallPort = null;
			if(connectionProperties.containsKey(_FirewallPort)){
				cp_FirewallPort = connectionProperties.get(_FirewallPort);
				cp_FirewallPort.description = FirewallPort_desc;
				cp_FirewallPort.name = FirewallPort;
				cp_FirewallPort.required = FirewallPort_isRequired;
				cp_FirewallPort.choices = FirewallPort_values.length == 1 ? null : FirewallPort_values;
			} else{
				cp_FirewallPort = new ConnectionProperty(FirewallPort, FirewallPort_value, FirewallPort_isRequired, FirewallPort_desc, FirewallPort_values.length == 1 ? null : FirewallPort_values);
			}
			infos.add(cp_FirewallPort);
			// Free text with an empty default, read from firewalluser.
			String FirewallUser = "FirewallUser";
			String FirewallUser_value = properties.getProperty("firewalluser", "");
			String FirewallUser_desc = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
			String[] FirewallUser_values = "".split(",");
			boolean FirewallUser_isRequired = false;
			String _FirewallUser = FirewallUser.toLowerCase();
			ConnectionProperty cp_FirewallUser = null;
			if(connectionProperties.containsKey(_FirewallUser)){
				cp_FirewallUser = connectionProperties.get(_FirewallUser);
				cp_FirewallUser.description = FirewallUser_desc;
				cp_FirewallUser.name = FirewallUser;
				cp_FirewallUser.required = FirewallUser_isRequired;
				cp_FirewallUser.choices = FirewallUser_values.length == 1 ? null : FirewallUser_values;
			} else{
				cp_FirewallUser = new ConnectionProperty(FirewallUser, FirewallUser_value, FirewallUser_isRequired, FirewallUser_desc, FirewallUser_values.length == 1 ? null : FirewallUser_values);
			}
			infos.add(cp_FirewallUser);
			// Free text with an empty default. A caller-supplied password is reported as is.
			String FirewallPassword = "FirewallPassword";
			String FirewallPassword_value = properties.getProperty("firewallpassword", "");
			String FirewallPassword_desc = "Specifies the password of the user account authenticating to a proxy-based firewall.";
			String[] FirewallPassword_values = "".split(",");
			boolean FirewallPassword_isRequired = false;
			String _FirewallPassword = FirewallPassword.toLowerCase();
			ConnectionProperty cp_FirewallPassword = null;
			if(connectionProperties.containsKey(_FirewallPassword)){
				cp_FirewallPassword = connectionProperties.get(_FirewallPassword);
				cp_FirewallPassword.description = FirewallPassword_desc;
				cp_FirewallPassword.name = FirewallPassword;
				cp_FirewallPassword.required = FirewallPassword_isRequired;
				cp_FirewallPassword.choices = FirewallPassword_values.length == 1 ? null : FirewallPassword_values;
			} else{
				cp_FirewallPassword = new ConnectionProperty(FirewallPassword, FirewallPassword_value, FirewallPassword_isRequired, FirewallPassword_desc, FirewallPassword_values.length == 1 ? null : FirewallPassword_values);
			}
			infos.add(cp_FirewallPassword);
			// Boolean-style free text with default False, read from proxyautodetect.
			String ProxyAutoDetect = "ProxyAutoDetect";
			String ProxyAutoDetect_value = properties.getProperty("proxyautodetect", "False");
			String ProxyAutoDetect_desc = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
			String[] ProxyAutoDetect_values = "".split(",");
			boolean ProxyAutoDetect_isRequired = false;
			String _ProxyAutoDetect = ProxyAutoDetect.toLowerCase();
			ConnectionProperty cp_ProxyAutoDetect = null;
			if(connectionProperties.containsKey(_ProxyAutoDetect)){
				cp_ProxyAutoDetect = connectionProperties.get(_ProxyAutoDetect);
				cp_ProxyAutoDetect.description = ProxyAutoDetect_desc;
				cp_ProxyAutoDetect.name = ProxyAutoDetect;
				cp_ProxyAutoDetect.required = ProxyAutoDetect_isRequired;
				cp_ProxyAutoDetect.choices = ProxyAutoDetect_values.length == 1 ? null : ProxyAutoDetect_values;
			} else{
				cp_ProxyAutoDetect = new ConnectionProperty(ProxyAutoDetect, ProxyAutoDetect_value, ProxyAutoDetect_isRequired, ProxyAutoDetect_desc, ProxyAutoDetect_values.length == 1 ? null : ProxyAutoDetect_values);
			}
			infos.add(cp_ProxyAutoDetect);
			// Free text with an empty default, read from proxyserver.
			String ProxyServer = "ProxyServer";
			String ProxyServer_value = properties.getProperty("proxyserver", "");
			String ProxyServer_desc = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
			String[] ProxyServer_values = "".split(",");
			boolean ProxyServer_isRequired = false;
			String _ProxyServer = ProxyServer.toLowerCase();
			ConnectionProperty cp_ProxyServer = null;
			if(connectionProperties.containsKey(_ProxyServer)){
				cp_ProxyServer = connectionProperties.get(_ProxyServer);
				cp_ProxyServer.description = ProxyServer_desc;
				cp_ProxyServer.name = ProxyServer;
				cp_ProxyServer.required = ProxyServer_isRequired;
				cp_ProxyServer.choices = ProxyServer_values.length == 1 ? null : ProxyServer_values;
			} else{
				cp_ProxyServer = new ConnectionProperty(ProxyServer, ProxyServer_value, ProxyServer_isRequired, ProxyServer_desc, ProxyServer_values.length == 1 ? null : ProxyServer_values);
			}
			infos.add(cp_ProxyServer);
			// The default is the string 80, used when neither the URL nor the caller supplies
			// proxyport.
			String ProxyPort = "ProxyPort";
			String ProxyPort_value = properties.getProperty("proxyport", "80");
			String ProxyPort_desc = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
			String[] ProxyPort_values = "".split(",");
			boolean ProxyPort_isRequired = false;
			String _ProxyPort = ProxyPort.toLowerCase();
			ConnectionProperty cp_ProxyPort = null;
			if(connectionProperties.containsKey(_ProxyPort)){
				cp_ProxyPort = connectionProperties.get(_ProxyPort);
				cp_ProxyPort.description = ProxyPort_desc;
				cp_ProxyPort.name = ProxyPort;
				cp_ProxyPort.required = ProxyPort_isRequired;
				cp_ProxyPort.choices = ProxyPort_values.length == 1 ? null : ProxyPort_values;
			} else{
				cp_ProxyPort = new ConnectionProperty(ProxyPort, ProxyPort_value, ProxyPort_isRequired, ProxyPort_desc, ProxyPort_values.length == 1 ? null : ProxyPort_values);
			}
			infos.add(cp_ProxyPort);
			// Five choices, default BASIC, which is itself the first choice.
			String ProxyAuthScheme = "ProxyAuthScheme";
			String ProxyAuthScheme_value = properties.getProperty("proxyauthscheme", "BASIC");
			String ProxyAuthScheme_desc = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
			String[] ProxyAuthScheme_values = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
			boolean ProxyAuthScheme_isRequired = false;
			String _ProxyAuthScheme = ProxyAuthScheme.toLowerCase();
			ConnectionProperty cp_ProxyAuthScheme = null;
			if(connectionProperties.containsKey(_ProxyAuthScheme)){
				cp_ProxyAuthScheme = connectionProperties.get(_ProxyAuthScheme);
				cp_ProxyAuthScheme.description = ProxyAuthScheme_desc;
				cp_ProxyAuthScheme.name = ProxyAuthScheme;
				cp_ProxyAuthScheme.required = ProxyAuthScheme_isRequired;
				cp_ProxyAuthScheme.choices = ProxyAuthScheme_values.length == 1 ? null : ProxyAuthScheme_values;
			} else{
				cp_ProxyAuthScheme = new ConnectionProperty(ProxyAuthScheme, ProxyAuthScheme_value, ProxyAuthScheme_isRequired, ProxyAuthScheme_desc, ProxyAuthScheme_values.length == 1 ? null : ProxyAuthScheme_values);
			}
			infos.add(cp_ProxyAuthScheme);
			// Its name is ProxyUser, not user, so the trailing-space rename applied to the result
			// list below does not touch it.
			String ProxyUser = "ProxyUser";
			String ProxyUser_value = properties.getProperty("proxyuser", "");
			String ProxyUser_desc = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
			String[] ProxyUser_values = "".split(",");
			boolean ProxyUser_isRequired = false;
			String _ProxyUser = ProxyUser.toLowerCase();
			ConnectionProperty cp_ProxyUser = null;
			if(connectionProperties.containsKey(_ProxyUser)){
				cp_ProxyUser = connectionProperties.get(_ProxyUser);
				cp_ProxyUser.description = ProxyUser_desc;
				cp_ProxyUser.name = ProxyUser;
				cp_ProxyUser.required = ProxyUser_isRequired;
				cp_ProxyUser.choices = ProxyUser_values.length == 1 ? null : ProxyUser_values;
			} else{
				cp_ProxyUser = new ConnectionProperty(ProxyUser, ProxyUser_value, ProxyUser_isRequired, ProxyUser_desc, ProxyUser_values.length == 1 ? null : ProxyUser_values);
			}
			infos.add(cp_ProxyUser);
			// Likewise named ProxyPassword, so the rename below leaves it alone. A caller value is
			// reported unchanged.
			String ProxyPassword = "ProxyPassword";
			String ProxyPassword_value = properties.getProperty("proxypassword", "");
			String ProxyPassword_desc = "Specifies the password of the user specified in the ProxyUser connection property.";
			String[] ProxyPassword_values = "".split(",");
			boolean ProxyPassword_isRequired = false;
			String _ProxyPassword = ProxyPassword.toLowerCase();
			ConnectionProperty cp_ProxyPassword = null;
			if(connectionProperties.containsKey(_ProxyPassword)){
				cp_ProxyPassword = connectionProperties.get(_ProxyPassword);
				cp_ProxyPassword.description = ProxyPassword_desc;
				cp_ProxyPassword.name = ProxyPassword;
				cp_ProxyPassword.required = ProxyPassword_isRequired;
				cp_ProxyPassword.choices = ProxyPassword_values.length == 1 ? null : ProxyPassword_values;
			} else{
				cp_ProxyPassword = new ConnectionProperty(ProxyPassword, ProxyPassword_value, ProxyPassword_isRequired, ProxyPassword_desc, ProxyPassword_values.length == 1 ? null : ProxyPassword_values);
			}
			infos.add(cp_ProxyPassword);
			// Four choices, default AUTO, which is itself the first choice.
			String ProxySSLType = "ProxySSLType";
			String ProxySSLType_value = properties.getProperty("proxyssltype", "AUTO");
			String ProxySSLType_desc = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
			String[] ProxySSLType_values = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
			boolean ProxySSLType_isRequired = false;
			String _ProxySSLType = ProxySSLType.toLowerCase();
			ConnectionProperty cp_ProxySSLType = null;
			if(connectionProperties.containsKey(_ProxySSLType)){
				cp_ProxySSLType = connectionProperties.get(_ProxySSLType);
				cp_ProxySSLType.description = ProxySSLType_desc;
				cp_ProxySSLType.name = ProxySSLType;
				cp_ProxySSLType.required = ProxySSLType_isRequired;
				cp_ProxySSLType.choices = ProxySSLType_values.length == 1 ? null : ProxySSLType_values;
			} else{
				cp_ProxySSLType = new ConnectionProperty(ProxySSLType, ProxySSLType_value, ProxySSLType_isRequired, ProxySSLType_desc, ProxySSLType_values.length == 1 ? null : ProxySSLType_values);
			}
			infos.add(cp_ProxySSLType);
			// Free text with an empty default; any separators in the value are kept because no
			// splitting happens here.
			String ProxyExceptions = "ProxyExceptions";
			String ProxyExceptions_value = properties.getProperty("proxyexceptions", "");
			String ProxyExceptions_desc = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
			String[] ProxyExceptions_values = "".split(",");
			boolean ProxyExceptions_isRequired = false;
			String _ProxyExceptions = ProxyExceptions.toLowerCase();
			ConnectionProperty cp_ProxyExceptions = null;
			if(connectionProperties.containsKey(_ProxyExceptions)){
				cp_ProxyExceptions = connectionProperties.get(_ProxyExceptions);
				cp_ProxyExceptions.description = ProxyExceptions_desc;
				cp_ProxyExceptions.name = ProxyExceptions;
				cp_ProxyExceptions.required = ProxyExceptions_isRequired;
				cp_ProxyExceptions.choices = ProxyExceptions_values.length == 1 ? null : ProxyExceptions_values;
			} else{
				cp_ProxyExceptions = new ConnectionProperty(ProxyExceptions, ProxyExceptions_value, ProxyExceptions_isRequired, ProxyExceptions_desc, ProxyExceptions_values.length == 1 ? null : ProxyExceptions_values);
			}
			infos.add(cp_ProxyExceptions);
			// Displayed as Logfile. Its lower-case form, logfile, is both the Properties key and
			// the parsed-entry key, and connect's whitelist holds the same key.
			String Logfile = "Logfile";
			String Logfile_value = properties.getProperty("logfile", "");
			String Logfile_desc = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
			String[] Logfile_values = "".split(",");
			boolean Logfile_isRequired = false;
			String _Logfile = Logfile.toLowerCase();
			ConnectionProperty cp_Logfile = null;
			if(connectionProperties.containsKey(_Logfile)){
				cp_Logfile = connectionProperties.get(_Logfile);
				cp_Logfile.description = Logfile_desc;
				cp_Logfile.name = Logfile;
				cp_Logfile.required = Logfile_isRequired;
				cp_Logfile.choices = Logfile_values.length == 1 ? null : Logfile_values;
			} else{
				cp_Logfile = new ConnectionProperty(Logfile, Logfile_value, Logfile_isRequired, Logfile_desc, Logfile_values.length == 1 ? null : Logfile_values);
			}
			infos.add(cp_Logfile);
			// The default is the string 1. No range check happens here, so any caller value is
			// reported.
			String Verbosity = "Verbosity";
			String Verbosity_value = properties.getProperty("verbosity", "1");
			String Verbosity_desc = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
			String[] Verbosity_values = "".split(",");
			boolean Verbosity_isRequired = false;
			String _Verbosity = Verbosity.toLowerCase();
			ConnectionProperty cp_Verbosity = null;
			if(connectionProperties.containsKey(_Verbosity)){
				cp_Verbosity = connectionProperties.get(_Verbosity);
				cp_Verbosity.description = Verbosity_desc;
				cp_Verbosity.name = Verbosity;
				cp_Verbosity.required = Verbosity_isRequired;
				cp_Verbosity.choices = Verbosity_values.length == 1 ? null : Verbosity_values;
			} else{
				cp_Verbosity = new ConnectionProperty(Verbosity, Verbosity_value, Verbosity_isRequired, Verbosity_desc, Verbosity_values.length == 1 ? null : Verbosity_values);
			}
			infos.add(cp_Verbosity);
			// Free text with an empty default, read from logmodules.
			String LogModules = "LogModules";
			String LogModules_value = properties.getProperty("logmodules", "");
			String LogModules_desc = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
			String[] LogModules_values = "".split(",");
			boolean LogModules_isRequired = false;
			String _LogModules = LogModules.toLowerCase();
			ConnectionProperty cp_LogModules = null;
			if(connectionProperties.containsKey(_LogModules)){
				cp_LogModules = connectionProperties.get(_LogModules);
				cp_LogModules.description = LogModules_desc;
				cp_LogModules.name = LogModules;
				cp_LogModules.required = LogModules_isRequired;
				cp_LogModules.choices = LogModules_values.length == 1 ? null : LogModules_values;
			} else{
				cp_LogModules = new ConnectionProperty(LogModules, LogModules_value, LogModules_isRequired, LogModules_desc, LogModules_values.length == 1 ? null : LogModules_values);
			}
			infos.add(cp_LogModules);
			// The default 100MB is a string with a unit and is reported verbatim; no size parsing
			// happens here.
			String MaxLogFileSize = "MaxLogFileSize";
			String MaxLogFileSize_value = properties.getProperty("maxlogfilesize", "100MB");
			String MaxLogFileSize_desc = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
			String[] MaxLogFileSize_values = "".split(",");
			boolean MaxLogFileSize_isRequired = false;
			String _MaxLogFileSize = MaxLogFileSize.toLowerCase();
			ConnectionProperty cp_MaxLogFileSize = null;
			if(connectionProperties.containsKey(_MaxLogFileSize)){
				cp_MaxLogFileSize = connectionProperties.get(_MaxLogFileSize);
				cp_MaxLogFileSize.description = MaxLogFileSize_desc;
				cp_MaxLogFileSize.name = MaxLogFileSize;
				cp_MaxLogFileSize.required = MaxLogFileSize_isRequired;
				cp_MaxLogFileSize.choices = MaxLogFileSize_values.length == 1 ? null : MaxLogFileSize_values;
			} else{
				cp_MaxLogFileSize = new ConnectionProperty(MaxLogFileSize, MaxLogFileSize_value, MaxLogFileSize_isRequired, MaxLogFileSize_desc, MaxLogFileSize_values.length == 1 ? null : MaxLogFileSize_values);
			}
			infos.add(cp_MaxLogFileSize);
			// The default is the string -1. No interpretation of the number happens here.
			String MaxLogFileCount = "MaxLogFileCount";
			String MaxLogFileCount_value = properties.getProperty("maxlogfilecount", "-1");
			String MaxLogFileCount_desc = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
			String[] MaxLogFileCount_values = "".split(",");
			boolean MaxLogFileCount_isRequired = false;
			String _MaxLogFileCount = MaxLogFileCount.toLowerCase();
			ConnectionProperty cp_MaxLogFileCount = null;
			if(connectionProperties.containsKey(_MaxLogFileCount)){
				cp_MaxLogFileCount = connectionProperties.get(_MaxLogFileCount);
				cp_MaxLogFileCount.description = MaxLogFileCount_desc;
				cp_MaxLogFileCount.name = MaxLogFileCount;
				cp_MaxLogFileCount.required = MaxLogFileCount_isRequired;
				cp_MaxLogFileCount.choices = MaxLogFileCount_values.length == 1 ? null : MaxLogFileCount_values;
			} else{
				cp_MaxLogFileCount = new ConnectionProperty(MaxLogFileCount, MaxLogFileCount_value, MaxLogFileCount_isRequired, MaxLogFileCount_desc, MaxLogFileCount_values.length == 1 ? null : MaxLogFileCount_values);
			}
			infos.add(cp_MaxLogFileCount);
			// The default is a path under %APPDATA%, reported as written.
			String Location = "Location";
			String Location_value = properties.getProperty("location", "%APPDATA%\\CData\\Linear Data Provider\\Schema");
			String Location_desc = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
			String[] Location_values = "".split(",");
			boolean Location_isRequired = false;
			String _Location = Location.toLowerCase();
			ConnectionProperty cp_Location = null;
			if(connectionProperties.containsKey(_Location)){
				cp_Location = connectionProperties.get(_Location);
				cp_Location.description = Location_desc;
				cp_Location.name = Location;
				cp_Location.required = Location_isRequired;
				cp_Location.choices = Location_values.length == 1 ? null : Location_values;
			} else{
				cp_Location = new ConnectionProperty(Location, Location_value, Location_isRequired, Location_desc, Location_values.length == 1 ? null : Location_values);
			}
			infos.add(cp_Location);
			// Free text with an empty default. Any comma-separated list in the value stays one
			// string, because the choice string, not the value, is split.
			String BrowsableSchemas = "BrowsableSchemas";
			String BrowsableSchemas_value = properties.getProperty("browsableschemas", "");
			String BrowsableSchemas_desc = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
			String[] BrowsableSchemas_values = "".split(",");
			boolean BrowsableSchemas_isRequired = false;
			String _BrowsableSchemas = BrowsableSchemas.toLowerCase();
			ConnectionProperty cp_BrowsableSchemas = null;
			if(connectionProperties.containsKey(_BrowsableSchemas)){
				cp_BrowsableSchemas = connectionProperties.get(_BrowsableSchemas);
				cp_BrowsableSchemas.description = BrowsableSchemas_desc;
				cp_BrowsableSchemas.name = BrowsableSchemas;
				cp_BrowsableSchemas.required = BrowsableSchemas_isRequired;
				cp_BrowsableSchemas.choices = BrowsableSchemas_values.length == 1 ? null : BrowsableSchemas_values;
			} else{
				cp_BrowsableSchemas = new ConnectionProperty(BrowsableSchemas, BrowsableSchemas_value, BrowsableSchemas_isRequired, BrowsableSchemas_desc, BrowsableSchemas_values.length == 1 ? null : BrowsableSchemas_values);
			}
			infos.add(cp_BrowsableSchemas);
			// Free text with an empty default, read from tables.
			String Tables = "Tables";
			String Tables_value = properties.getProperty("tables", "");
			String Tables_desc = "Specifies the list of tables you want reported in the metadata, instead of retrieving all the available tables from the data source. For example, Tables=TableA,TableB,TableC.";
			String[] Tables_values = "".split(",");
			boolean Tables_isRequired = false;
			String _Tables = Tables.toLowerCase();
			ConnectionProperty cp_Tables = null;
			if(connectionProperties.containsKey(_Tables)){
				cp_Tables = connectionProperties.get(_Tables);
				cp_Tables.description = Tables_desc;
				cp_Tables.name = Tables;
				cp_Tables.required = Tables_isRequired;
				cp_Tables.choices = Tables_values.length == 1 ? null : Tables_values;
			} else{
				cp_Tables = new ConnectionProperty(Tables, Tables_value, Tables_isRequired, Tables_desc, Tables_values.length == 1 ? null : Tables_values);
			}
			infos.add(cp_Tables);
			// Free text with an empty default, read from views.
			String Views = "Views";
			String Views_value = properties.getProperty("views", "");
			String Views_desc = "Specifies the list of views you want reported in the metadata, instead of retrieving all the available views from the data source. For example, Views=ViewA,ViewB,ViewC.";
			String[] Views_values = "".split(",");
			boolean Views_isRequired = false;
			String _Views = Views.toLowerCase();
			ConnectionProperty cp_Views = null;
			if(connectionProperties.containsKey(_Views)){
				cp_Views = connectionProperties.get(_Views);
				cp_Views.description = Views_desc;
				cp_Views.name = Views;
				cp_Views.required = Views_isRequired;
				cp_Views.choices = Views_values.length == 1 ? null : Views_values;
			} else{
				cp_Views = new ConnectionProperty(Views, Views_value, Views_isRequired, Views_desc, Views_values.length == 1 ? null : Views_values);
			}
			infos.add(cp_Views);
			// Boolean-style free text with default False, read from autocache.
			String AutoCache = "AutoCache";
			String AutoCache_value = properties.getProperty("autocache", "False");
			String AutoCache_desc = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
			String[] AutoCache_values = "".split(",");
			boolean AutoCache_isRequired = false;
			String _AutoCache = AutoCache.toLowerCase();
			ConnectionProperty cp_AutoCache = null;
			if(connectionProperties.containsKey(_AutoCache)){
				cp_AutoCache = connectionProperties.get(_AutoCache);
				cp_AutoCache.description = AutoCache_desc;
				cp_AutoCache.name = AutoCache;
				cp_AutoCache.required = AutoCache_isRequired;
				cp_AutoCache.choices = AutoCache_values.length == 1 ? null : AutoCache_values;
			} else{
				cp_AutoCache = new ConnectionProperty(AutoCache, AutoCache_value, AutoCache_isRequired, AutoCache_desc, AutoCache_values.length == 1 ? null : AutoCache_values);
			}
			infos.add(cp_AutoCache);
			// Free text with an empty default, read from cachedriver.
			String CacheDriver = "CacheDriver";
			String CacheDriver_value = properties.getProperty("cachedriver", "");
			String CacheDriver_desc = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
			String[] CacheDriver_values = "".split(",");
			boolean CacheDriver_isRequired = false;
			String _CacheDriver = CacheDriver.toLowerCase();
			ConnectionProperty cp_CacheDriver = null;
			if(connectionProperties.containsKey(_CacheDriver)){
				cp_CacheDriver = connectionProperties.get(_CacheDriver);
				cp_CacheDriver.description = CacheDriver_desc;
				cp_CacheDriver.name = CacheDriver;
				cp_CacheDriver.required = CacheDriver_isRequired;
				cp_CacheDriver.choices = CacheDriver_values.length == 1 ? null : CacheDriver_values;
			} else{
				cp_CacheDriver = new ConnectionProperty(CacheDriver, CacheDriver_value, CacheDriver_isRequired, CacheDriver_desc, CacheDriver_values.length == 1 ? null : CacheDriver_values);
			}
			infos.add(cp_CacheDriver);
			// Free text with an empty default; a whole connection string in the value is reported
			// as one value.
			String CacheConnection = "CacheConnection";
			String CacheConnection_value = properties.getProperty("cacheconnection", "");
			String CacheConnection_desc = "Specifies the connection string for the specified cache database.";
			String[] CacheConnection_values = "".split(",");
			boolean CacheConnection_isRequired = false;
			String _CacheConnection = CacheConnection.toLowerCase();
			ConnectionProperty cp_CacheConnection = null;
			if(connectionProperties.containsKey(_CacheConnection)){
				cp_CacheConnection = connectionProperties.get(_CacheConnection);
				cp_CacheConnection.description = CacheConnection_desc;
				cp_CacheConnection.name = CacheConnection;
				cp_CacheConnection.required = CacheConnection_isRequired;
				cp_CacheConnection.choices = CacheConnection_values.length == 1 ? null : CacheConnection_values;
			} else{
				cp_CacheConnection = new ConnectionProperty(CacheConnection, CacheConnection_value, CacheConnection_isRequired, CacheConnection_desc, CacheConnection_values.length == 1 ? null : CacheConnection_values);
			}
			infos.add(cp_CacheConnection);
			// The default is a folder path under %APPDATA%, reported as written.
			String CacheLocation = "CacheLocation";
			String CacheLocation_value = properties.getProperty("cachelocation", "%APPDATA%\\CData\\Linear Data Provider");
			String CacheLocation_desc = "Specifies the path to the cache when caching to a file.";
			String[] CacheLocation_values = "".split(",");
			boolean CacheLocation_isRequired = false;
			String _CacheLocation = CacheLocation.toLowerCase();
			ConnectionProperty cp_CacheLocation = null;
			if(connectionProperties.containsKey(_CacheLocation)){
				cp_CacheLocation = connectionProperties.get(_CacheLocation);
				cp_CacheLocation.description = CacheLocation_desc;
				cp_CacheLocation.name = CacheLocation;
				cp_CacheLocation.required = CacheLocation_isRequired;
				cp_CacheLocation.choices = CacheLocation_values.length == 1 ? null : CacheLocation_values;
			} else{
				cp_CacheLocation = new ConnectionProperty(CacheLocation, CacheLocation_value, CacheLocation_isRequired, CacheLocation_desc, CacheLocation_values.length == 1 ? null : CacheLocation_values);
			}
			infos.add(cp_CacheLocation);
			// The default is the string 600, read from cachetolerance.
			String CacheTolerance = "CacheTolerance";
			String CacheTolerance_value = properties.getProperty("cachetolerance", "600");
			String CacheTolerance_desc = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
			String[] CacheTolerance_values = "".split(",");
			boolean CacheTolerance_isRequired = false;
			String _CacheTolerance = CacheTolerance.toLowerCase();
			ConnectionProperty cp_CacheTolerance = null;
			if(connectionProperties.containsKey(_CacheTolerance)){
				cp_CacheTolerance = connectionProperties.get(_CacheTolerance);
				cp_CacheTolerance.description = CacheTolerance_desc;
				cp_CacheTolerance.name = CacheTolerance;
				cp_CacheTolerance.required = CacheTolerance_isRequired;
				cp_CacheTolerance.choices = CacheTolerance_values.length == 1 ? null : CacheTolerance_values;
			} else{
				cp_CacheTolerance = new ConnectionProperty(CacheTolerance, CacheTolerance_value, CacheTolerance_isRequired, CacheTolerance_desc, CacheTolerance_values.length == 1 ? null : CacheTolerance_values);
			}
			infos.add(cp_CacheTolerance);
			// Boolean-style free text with default False, read from offline.
			String Offline = "Offline";
			String Offline_value = properties.getProperty("offline", "False");
			String Offline_desc = "Gets the data from the specified cache database instead of live Linear data.";
			String[] Offline_values = "".split(",");
			boolean Offline_isRequired = false;
			String _Offline = Offline.toLowerCase();
			ConnectionProperty cp_Offline = null;
			if(connectionProperties.containsKey(_Offline)){
				cp_Offline = connectionProperties.get(_Offline);
				cp_Offline.description = Offline_desc;
				cp_Offline.name = Offline;
				cp_Offline.required = Offline_isRequired;
				cp_Offline.choices = Offline_values.length == 1 ? null : Offline_values;
			} else{
				cp_Offline = new ConnectionProperty(Offline, Offline_value, Offline_isRequired, Offline_desc, Offline_values.length == 1 ? null : Offline_values);
			}
			infos.add(cp_Offline);
			// Boolean-style free text with default False, read from cachemetadata.
			String CacheMetadata = "CacheMetadata";
			String CacheMetadata_value = properties.getProperty("cachemetadata", "False");
			String CacheMetadata_desc = "Determines whether the provider caches table metadata to a file-based cache database.";
			String[] CacheMetadata_values = "".split(",");
			boolean CacheMetadata_isRequired = false;
			String _CacheMetadata = CacheMetadata.toLowerCase();
			ConnectionProperty cp_CacheMetadata = null;
			if(connectionProperties.containsKey(_CacheMetadata)){
				cp_CacheMetadata = connectionProperties.get(_CacheMetadata);
				cp_CacheMetadata.description = CacheMetadata_desc;
				cp_CacheMetadata.name = CacheMetadata;
				cp_CacheMetadata.required = CacheMetadata_isRequired;
				cp_CacheMetadata.choices = CacheMetadata_values.length == 1 ? null : CacheMetadata_values;
			} else{
				cp_CacheMetadata = new ConnectionProperty(CacheMetadata, CacheMetadata_value, CacheMetadata_isRequired, CacheMetadata_desc, CacheMetadata_values.length == 1 ? null : CacheMetadata_values);
			}
			infos.add(cp_CacheMetadata);
			// Displayed as ConnectionLifeTime with a capital T, but the lookups use
			// connectionlifetime, the same key connect's whitelist holds.
			String ConnectionLifeTime = "ConnectionLifeTime";
			String ConnectionLifeTime_value = properties.getProperty("connectionlifetime", "0");
			String ConnectionLifeTime_desc = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
			String[] ConnectionLifeTime_values = "".split(",");
			boolean ConnectionLifeTime_isRequired = false;
			String _ConnectionLifeTime = ConnectionLifeTime.toLowerCase();
			ConnectionProperty cp_ConnectionLifeTime = null;
			if(connectionProperties.containsKey(_ConnectionLifeTime)){
				cp_ConnectionLifeTime = connectionProperties.get(_ConnectionLifeTime);
				cp_ConnectionLifeTime.description = ConnectionLifeTime_desc;
				cp_ConnectionLifeTime.name = ConnectionLifeTime;
				cp_ConnectionLifeTime.required = ConnectionLifeTime_isRequired;
				cp_ConnectionLifeTime.choices = ConnectionLifeTime_values.length == 1 ? null : ConnectionLifeTime_values;
			} else{
				cp_ConnectionLifeTime = new ConnectionProperty(ConnectionLifeTime, ConnectionLifeTime_value, ConnectionLifeTime_isRequired, ConnectionLifeTime_desc, ConnectionLifeTime_values.length == 1 ? null : ConnectionLifeTime_values);
			}
			infos.add(cp_ConnectionLifeTime);
			// Reports connectonopen, the key connect reads after building a connection to decide
			// whether to test it. The default False here matches the false default connect uses.
			String ConnectOnOpen = "ConnectOnOpen";
			String ConnectOnOpen_value = properties.getProperty("connectonopen", "False");
			String ConnectOnOpen_desc = "Specifies whether the provider establishes a connection to Linear immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
			String[] ConnectOnOpen_values = "".split(",");
			boolean ConnectOnOpen_isRequired = false;
			String _ConnectOnOpen = ConnectOnOpen.toLowerCase();
			ConnectionProperty cp_ConnectOnOpen = null;
			if(connectionProperties.containsKey(_ConnectOnOpen)){
				cp_ConnectOnOpen = connectionProperties.get(_ConnectOnOpen);
				cp_ConnectOnOpen.description = ConnectOnOpen_desc;
				cp_ConnectOnOpen.name = ConnectOnOpen;
				cp_ConnectOnOpen.required = ConnectOnOpen_isRequired;
				cp_ConnectOnOpen.choices = ConnectOnOpen_values.length == 1 ? null : ConnectOnOpen_values;
			} else{
				cp_ConnectOnOpen = new ConnectionProperty(ConnectOnOpen, ConnectOnOpen_value, ConnectOnOpen_isRequired, ConnectOnOpen_desc, ConnectOnOpen_values.length == 1 ? null : ConnectOnOpen_values);
			}
			infos.add(cp_ConnectOnOpen);
			// The default is the string -1, read from maxrows.
			String MaxRows = "MaxRows";
			String MaxRows_value = properties.getProperty("maxrows", "-1");
			String MaxRows_desc = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
			String[] MaxRows_values = "".split(",");
			boolean MaxRows_isRequired = false;
			String _MaxRows = MaxRows.toLowerCase();
			ConnectionProperty cp_MaxRows = null;
			if(connectionProperties.containsKey(_MaxRows)){
				cp_MaxRows = connectionProperties.get(_MaxRows);
				cp_MaxRows.description = MaxRows_desc;
				cp_MaxRows.name = MaxRows;
				cp_MaxRows.required = MaxRows_isRequired;
				cp_MaxRows.choices = MaxRows_values.length == 1 ? null : MaxRows_values;
			} else{
				cp_MaxRows = new ConnectionProperty(MaxRows, MaxRows_value, MaxRows_isRequired, MaxRows_desc, MaxRows_values.length == 1 ? null : MaxRows_values);
			}
			infos.add(cp_MaxRows);
			// Free text with an empty default, read from other.
			String Other = "Other";
			String Other_value = properties.getProperty("other", "");
			String Other_desc = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
			String[] Other_values = "".split(",");
			boolean Other_isRequired = false;
			String _Other = Other.toLowerCase();
			ConnectionProperty cp_Other = null;
			if(connectionProperties.containsKey(_Other)){
				cp_Other = connectionProperties.get(_Other);
				cp_Other.description = Other_desc;
				cp_Other.name = Other;
				cp_Other.required = Other_isRequired;
				cp_Other.choices = Other_values.length == 1 ? null : Other_values;
			} else{
				cp_Other = new ConnectionProperty(Other, Other_value, Other_isRequired, Other_desc, Other_values.length == 1 ? null : Other_values);
			}
			infos.add(cp_Other);
			// The default is the string 60, read from poolidletimeout.
			String PoolIdleTimeout = "PoolIdleTimeout";
			String PoolIdleTimeout_value = properties.getProperty("poolidletimeout", "60");
			String PoolIdleTimeout_desc = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
			String[] PoolIdleTimeout_values = "".split(",");
			boolean PoolIdleTimeout_isRequired = false;
			String _PoolIdleTimeout = PoolIdleTimeout.toLowerCase();
			ConnectionProperty cp_PoolIdleTimeout = null;
			if(connectionProperties.containsKey(_PoolIdleTimeout)){
				cp_PoolIdleTimeout = connectionProperties.get(_PoolIdleTimeout);
				cp_PoolIdleTimeout.description = PoolIdleTimeout_desc;
				cp_PoolIdleTimeout.name = PoolIdleTimeout;
				cp_PoolIdleTimeout.required = PoolIdleTimeout_isRequired;
				cp_PoolIdleTimeout.choices = PoolIdleTimeout_values.length == 1 ? null : PoolIdleTimeout_values;
			} else{
				cp_PoolIdleTimeout = new ConnectionProperty(PoolIdleTimeout, PoolIdleTimeout_value, PoolIdleTimeout_isRequired, PoolIdleTimeout_desc, PoolIdleTimeout_values.length == 1 ? null : PoolIdleTimeout_values);
			}
			infos.add(cp_PoolIdleTimeout);
			// The default is the string 100, read from poolmaxsize.
			String PoolMaxSize = "PoolMaxSize";
			String PoolMaxSize_value = properties.getProperty("poolmaxsize", "100");
			String PoolMaxSize_desc = "Specifies the maximum number of connections allowed in the connection pool.";
			String[] PoolMaxSize_values = "".split(",");
			boolean PoolMaxSize_isRequired = false;
			String _PoolMaxSize = PoolMaxSize.toLowerCase();
			ConnectionProperty cp_PoolMaxSize = null;
			if(connectionProperties.containsKey(_PoolMaxSize)){
				cp_PoolMaxSize = connectionProperties.get(_PoolMaxSize);
				cp_PoolMaxSize.description = PoolMaxSize_desc;
				cp_PoolMaxSize.name = PoolMaxSize;
				cp_PoolMaxSize.required = PoolMaxSize_isRequired;
				cp_PoolMaxSize.choices = PoolMaxSize_values.length == 1 ? null : PoolMaxSize_values;
			} else{
				cp_PoolMaxSize = new ConnectionProperty(PoolMaxSize, PoolMaxSize_value, PoolMaxSize_isRequired, PoolMaxSize_desc, PoolMaxSize_values.length == 1 ? null : PoolMaxSize_values);
			}
			infos.add(cp_PoolMaxSize);
			// The default is the string 1, read from poolminsize.
			String PoolMinSize = "PoolMinSize";
			String PoolMinSize_value = properties.getProperty("poolminsize", "1");
			String PoolMinSize_desc = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
			String[] PoolMinSize_values = "".split(",");
			boolean PoolMinSize_isRequired = false;
			String _PoolMinSize = PoolMinSize.toLowerCase();
			ConnectionProperty cp_PoolMinSize = null;
			if(connectionProperties.containsKey(_PoolMinSize)){
				cp_PoolMinSize = connectionProperties.get(_PoolMinSize);
				cp_PoolMinSize.description = PoolMinSize_desc;
				cp_PoolMinSize.name = PoolMinSize;
				cp_PoolMinSize.required = PoolMinSize_isRequired;
				cp_PoolMinSize.choices = PoolMinSize_values.length == 1 ? null : PoolMinSize_values;
			} else{
				cp_PoolMinSize = new ConnectionProperty(PoolMinSize, PoolMinSize_value, PoolMinSize_isRequired, PoolMinSize_desc, PoolMinSize_values.length == 1 ? null : PoolMinSize_values);
			}
			infos.add(cp_PoolMinSize);
			// The default is the string 60, read from poolwaittime.
			String PoolWaitTime = "PoolWaitTime";
			String PoolWaitTime_value = properties.getProperty("poolwaittime", "60");
			String PoolWaitTime_desc = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
			String[] PoolWaitTime_values = "".split(",");
			boolean PoolWaitTime_isRequired = false;
			String _PoolWaitTime = PoolWaitTime.toLowerCase();
			ConnectionProperty cp_PoolWaitTime = null;
			if(connectionProperties.containsKey(_PoolWaitTime)){
				cp_PoolWaitTime = connectionProperties.get(_PoolWaitTime);
				cp_PoolWaitTime.description = PoolWaitTime_desc;
				cp_PoolWaitTime.name = PoolWaitTime;
				cp_PoolWaitTime.required = PoolWaitTime_isRequired;
				cp_PoolWaitTime.choices = PoolWaitTime_values.length == 1 ? null : PoolWaitTime_values;
			} else{
				cp_PoolWaitTime = new ConnectionProperty(PoolWaitTime, PoolWaitTime_value, PoolWaitTime_isRequired, PoolWaitTime_desc, PoolWaitTime_values.length == 1 ? null : PoolWaitTime_values);
			}
			infos.add(cp_PoolWaitTime);
			// Free text with an empty default; the value keeps any separators it contains.
			String PseudoColumns = "PseudoColumns";
			String PseudoColumns_value = properties.getProperty("pseudocolumns", "");
			String PseudoColumns_desc = "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.";
			String[] PseudoColumns_values = "".split(",");
			boolean PseudoColumns_isRequired = false;
			String _PseudoColumns = PseudoColumns.toLowerCase();
			ConnectionProperty cp_PseudoColumns = null;
			if(connectionProperties.containsKey(_PseudoColumns)){
				cp_PseudoColumns = connectionProperties.get(_PseudoColumns);
				cp_PseudoColumns.description = PseudoColumns_desc;
				cp_PseudoColumns.name = PseudoColumns;
				cp_PseudoColumns.required = PseudoColumns_isRequired;
				cp_PseudoColumns.choices = PseudoColumns_values.length == 1 ? null : PseudoColumns_values;
			} else{
				cp_PseudoColumns = new ConnectionProperty(PseudoColumns, PseudoColumns_value, PseudoColumns_isRequired, PseudoColumns_desc, PseudoColumns_values.length == 1 ? null : PseudoColumns_values);
			}
			infos.add(cp_PseudoColumns);
			// The default is lower-case false, while the other boolean-style entries use False.
			// Both are reported exactly as written.
			String Readonly = "Readonly";
			String Readonly_value = properties.getProperty("readonly", "false");
			String Readonly_desc = "Toggles read-only access to Linear from the provider.";
			String[] Readonly_values = "".split(",");
			boolean Readonly_isRequired = false;
			String _Readonly = Readonly.toLowerCase();
			ConnectionProperty cp_Readonly = null;
			if(connectionProperties.containsKey(_Readonly)){
				cp_Readonly = connectionProperties.get(_Readonly);
				cp_Readonly.description = Readonly_desc;
				cp_Readonly.name = Readonly;
				cp_Readonly.required = Readonly_isRequired;
				cp_Readonly.choices = Readonly_values.length == 1 ? null : Readonly_values;
			} else{
				cp_Readonly = new ConnectionProperty(Readonly, Readonly_value, Readonly_isRequired, Readonly_desc, Readonly_values.length == 1 ? null : Readonly_values);
			}
			infos.add(cp_Readonly);
			// toString on the String from getProperty returns the same text. The reported value is
			// only what the URL or the caller supplied, never the static runtimeKey that connect
			// falls back to.
			String RTK = "RTK";
			String RTK_value = properties.getProperty("rtk", "").toString();
			String RTK_desc = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
			String[] RTK_values = "".split(",");
			boolean RTK_isRequired = false;
			String _RTK = RTK.toLowerCase();
			ConnectionProperty cp_RTK = null;
			if(connectionProperties.containsKey(_RTK)){
				cp_RTK = connectionProperties.get(_RTK);
				cp_RTK.description = RTK_desc;
				cp_RTK.name = RTK;
				cp_RTK.required = RTK_isRequired;
				cp_RTK.choices = RTK_values.length == 1 ? null : RTK_values;
			} else{
				cp_RTK = new ConnectionProperty(RTK, RTK_value, RTK_isRequired, RTK_desc, RTK_values.length == 1 ? null : RTK_values);
			}
			infos.add(cp_RTK);
			// The default is the string 60, read from timeout.
			String Timeout = "Timeout";
			String Timeout_value = properties.getProperty("timeout", "60");
			String Timeout_desc = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
			String[] Timeout_values = "".split(",");
			boolean Timeout_isRequired = false;
			String _Timeout = Timeout.toLowerCase();
			ConnectionProperty cp_Timeout = null;
			if(connectionProperties.containsKey(_Timeout)){
				cp_Timeout = connectionProperties.get(_Timeout);
				cp_Timeout.description = Timeout_desc;
				cp_Timeout.name = Timeout;
				cp_Timeout.required = Timeout_isRequired;
				cp_Timeout.choices = Timeout_values.length == 1 ? null : Timeout_values;
			} else{
				cp_Timeout = new ConnectionProperty(Timeout, Timeout_value, Timeout_isRequired, Timeout_desc, Timeout_values.length == 1 ? null : Timeout_values);
			}
			infos.add(cp_Timeout);
			// Boolean-style free text with default False, read from useconnectionpooling.
			String UseConnectionPooling = "UseConnectionPooling";
			String UseConnectionPooling_value = properties.getProperty("useconnectionpooling", "False");
			String UseConnectionPooling_desc = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
			String[] UseConnectionPooling_values = "".split(",");
			boolean UseConnectionPooling_isRequired = false;
			String _UseConnectionPooling = UseConnectionPooling.toLowerCase();
			ConnectionProperty cp_UseConnectionPooling = null;
			if(connectionProperties.containsKey(_UseConnectionPooling)){
				cp_UseConnectionPooling = connectionProperties.get(_UseConnectionPooling);
				cp_UseConnectionPooling.description = UseConnectionPooling_desc;
				cp_UseConnectionPooling.name = UseConnectionPooling;
				cp_UseConnectionPooling.required = UseConnectionPooling_isRequired;
				cp_UseConnectionPooling.choices = UseConnectionPooling_values.length == 1 ? null : UseConnectionPooling_values;
			} else{
				cp_UseConnectionPooling = new ConnectionProperty(UseConnectionPooling, UseConnectionPooling_value, UseConnectionPooling_isRequired, UseConnectionPooling_desc, UseConnectionPooling_values.length == 1 ? null : UseConnectionPooling_values);
			}
			infos.add(cp_UseConnectionPooling);
			// The last catalogue entry, so it is also the last element of the returned array.
			String UserDefinedViews = "UserDefinedViews";
			String UserDefinedViews_value = properties.getProperty("userdefinedviews", "");
			String UserDefinedViews_desc = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
			String[] UserDefinedViews_values = "".split(",");
			boolean UserDefinedViews_isRequired = false;
			String _UserDefinedViews = UserDefinedViews.toLowerCase();
			ConnectionProperty cp_UserDefinedViews = null;
			if(connectionProperties.containsKey(_UserDefinedViews)){
				cp_UserDefinedViews = connectionProperties.get(_UserDefinedViews);
				cp_UserDefinedViews.description = UserDefinedViews_desc;
				cp_UserDefinedViews.name = UserDefinedViews;
				cp_UserDefinedViews.required = UserDefinedViews_isRequired;
				cp_UserDefinedViews.choices = UserDefinedViews_values.length == 1 ? null : UserDefinedViews_values;
			} else{
				cp_UserDefinedViews = new ConnectionProperty(UserDefinedViews, UserDefinedViews_value, UserDefinedViews_isRequired, UserDefinedViews_desc, UserDefinedViews_values.length == 1 ? null : UserDefinedViews_values);
			}
			infos.add(cp_UserDefinedViews);

		// Converts each catalogue entry to a DriverPropertyInfo, keeping the list order.
		java.util.List<DriverPropertyInfo> result = new java.util.ArrayList<DriverPropertyInfo>();
		for(int i = 0; i < infos.size(); i++) {
			ConnectionProperty cp = infos.get(i);
			String cpname = cp.name;
			// A name equal to user or password, ignoring case, gets a trailing space appended
			// before it is reported. Every other name passes through unchanged.
			if(cpname.equalsIgnoreCase("user")){
				cpname = cpname + " ";
			}else if(cpname.equalsIgnoreCase("password")){
				cpname = cpname + " ";
			}
			result.add(this.createPropertyInfo(cpname, cp.value, cp.required, cp.description, cp.choices));
		}

		// Passing a zero-length array makes toArray allocate a result of exactly the right size.
		return result.toArray(new DriverPropertyInfo[0]);
  }

  /**
   * Advances the definitions cursor to its end and makes one DriverPropertyInfo per row. Column 0
   * is the name, 3 the value, 5 the description, 4 the choice string, and 6 is required when it
   * equals true ignoring case.
   */
  private DriverPropertyInfo[] describeProperties(PropertyDefinitions p) {
    List l = new ArrayList();
    while(p.next()) {
      String[] values = null;
      String choicesString = p.get(4);
      // A choice string without a comma gives null choices. A,B gives two choices, while a lone A
      // gives none, just as the length-1 rule does in getPropertyInfo.
      if(choicesString.indexOf(",") > -1) {
        values = choicesString.split(",");
      }
      l.add(this.createPropertyInfo(p.get(0), p.get(3), p.get(6).equalsIgnoreCase("true"), p.get(5), values));
    }
    // The raw List is cast back to the typed array; every element added above is a
    // DriverPropertyInfo, so the cast holds.
    return (DriverPropertyInfo[])l.toArray( new DriverPropertyInfo[l.size()] );
  }

  /**
   * Copies one value from info into props under key. customizedlog is stored as the raw object and
   * only when present. An InputStream is stored without conversion. Any other present value is
   * stored as its string. An absent key falls back to defaultValue, and with a null default
   * nothing is written.
   */
  private static void putPropertyValue(Hashtable props, String name, Properties info, String key, String defaultValue) {
    Object o = info.get(key);
    // Tested before the InputStream case, so customizedlog keeps whatever object the caller
    // passed. An absent customizedlog gets no entry even when a default is given.
    if(SettingsUtils.equalsIgnoreCase("CustomizedLog", key)) {
      if(info.containsKey(key)) {
        props.put(key, o);
      }
    } else if(o instanceof InputStream) {
      props.put(key, o);
    } else if(info.containsKey(key)) {
      props.put(key, o.toString());
    } else if(defaultValue != null) {
      props.put(key, defaultValue);
    }
  }

  /**
   * Used on the alias path to copy each caller value straight into settings. Streams stay objects,
   * and everything else becomes its string.
   */
  private static void putValue(Hashtable props, String key, Object o) {
    if(o instanceof InputStream) {
      props.put(key, o);
    } else {
      props.put(key, o.toString());
    }
  }

  private DriverPropertyInfo createPropertyInfo(String name, String value, boolean isRequired,
                                                String description, String[]choices){
    // Starts with a null value and then assigns all four fields. The value ends up null only if
    // the caller passes null.
    DriverPropertyInfo info = new DriverPropertyInfo(name, null);

    info.value = value;
    info.required = isRequired;
    info.description = description;
    info.choices = choices;
    return info;

  }

  /**
  *
  * @return true if the driver is JDBC Compliant,
  * false otherwise. This driver is not JDBC compliant
  */
  @Override
  public boolean jdbcCompliant() {
		// Always reports non-compliance to tools that ask; nothing else in this class reads the
		// result.
		return false;
	}

  @Override
  public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// Always throws, so a caller of getParentLogger must handle
		// SQLFeatureNotSupportedException rather than expect a logger.
		throw new SQLFeatureNotSupportedException("Not supported yet.");
	}

  /**
   * An inner, non-static class, so each instance is tied to the enclosing driver. The fields are
   * public and mutable, and getPropertyInfo relies on that to rewrite name, description, required
   * and choices on entries taken from the parsed connection string while keeping their value.
   */
  class ConnectionProperty {

  	/**
  	 * Arguments map one to one onto the fields. desc and choices may be null, as they are for
  	 * entries built from the parsed connection string.
  	 */
  	public ConnectionProperty(String n, String v, boolean req, String desc, String[] choices){
  		name = n;
  		value = v;
  		required = req;
  		description = desc;
  		this.choices = choices;
  	}

  	/**
  	 * Display name. getPropertyInfo overwrites it with the catalogue spelling, so a parsed key
  	 * authscheme is reported as AuthScheme.
  	 */
  	public String name;
  	/**
  	 * The value reported to the caller. For reused parsed entries it is the trimmed
  	 * connection-string value.
  	 */
  	public String value;
  	public boolean required;
  	public String description;
  	/**
  	 * Null means free text; otherwise it holds the allowed values in the order of the choice
  	 * string.
  	 */
  	public String[] choices;
  }
	
}
