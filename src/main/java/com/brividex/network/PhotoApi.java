/*
 * Builds the URL for one page of the photo list, sends it as a GET with an Authorization header
 * and returns the response body as a string. createHttpClient sets connect and read timeouts and
 * registers http and https schemes on a thread-safe connection manager. If that setup throws, it
 * falls back to a default client. executeRequest joins the body lines and turns every exception
 * into an empty string, which is what callers receive on failure. getInstance lazily creates one
 * instance, although every request method here is static.
 */
package com.brividex.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import com.brividex.config.ApiConfig;
import com.brividex.log.Logger;

public final class PhotoApi
{

    private static PhotoApi instance = null;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PhotoApi getInstance()
    {
        if (instance == null)
            return instance = new PhotoApi();
        else
            return instance;
    }

    public static String getPhotos(int page, String sort, String type)
    {
        HttpClient httpclient = createHttpClient();
        // Each value is appended in its string form and read from ApiConfig on every call.
        String flags = (new StringBuilder("&includeNsfw=")).append(ApiConfig.includeNsfw).append("&includeVideo=true&hd=").append(ApiConfig.hd).toString();
        String url;
        // The type "vote" selects photos.listvote and ignores sort. Any other type, including
        // null, selects photos.list2 with the sort. For example, page 2, sort "hot" and type "new"
        // give apiBaseUrl + "photos.list2?page=2&sort=hot", followed by the flags.
        if ("vote".equals(type))
            url = (new StringBuilder(ApiConfig.apiBaseUrl + "photos.listvote?page=")).append(Integer.toString(page)).append(flags).toString();
        else
            url = (new StringBuilder(ApiConfig.apiBaseUrl + "photos.list2?page=")).append(Integer.toString(page)).append("&sort=").append(sort).append(flags).toString();
        HttpGet httpget = new HttpGet(url);
        httpget.setHeader("Authorization", "API_AUTH_TOKEN");
        String body = executeRequest(httpclient, httpget);
        Logger.logDebug("GetImageApi");
        Logger.logDebug((new StringBuilder("Page =")).append(Integer.toString(page)).toString());
        Logger.logDebug((new StringBuilder("Sort =")).append(sort).toString());
        Logger.logDebug((new StringBuilder("Type =")).append(type).toString());
        Logger.logDebug(body);
        return body;
    }

    private static String executeRequest(HttpClient httpclient, HttpGet httpget)
    {
        StringBuilder stringbuilder;
        BufferedReader bufferedreader;
        HttpResponse httpresponse;
        stringbuilder = new StringBuilder();
        try
        {
            // Any failure inside this block, including a null entity, lands in a catch and yields
            // an empty string.
            httpresponse = httpclient.execute(httpget);
            if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                InputStream inputstream = httpresponse.getEntity().getContent();
                bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
                // readLine strips line breaks, so a multi-line body is joined into one line: the
                // lines "a" and "b" return "ab".
                do
                {
                    String line = bufferedreader.readLine();
                    if (line != null)
                        stringbuilder.append(line);
                    else
                        return stringbuilder.toString();
                } while (true);
            }
            // Bodies of non-200 responses are read the same way and returned, so the caller also
            // receives the text sent with an error status.
            InputStream inputstream1 = httpresponse.getEntity().getContent();
            bufferedreader = new BufferedReader(new InputStreamReader(inputstream1));
            do
            {
                String line = bufferedreader.readLine();
                if (line != null)
                    stringbuilder.append(line);
                else
                    return stringbuilder.toString();
            } while (true);
        }
        catch (UnknownHostException unknownhostexception)
        {
            unknownhostexception.printStackTrace();
            return "";
        }
        catch (ClientProtocolException clientprotocolexception)
        {
            clientprotocolexception.printStackTrace();
            return "";
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            return "";
        }
        catch (Exception exception)
        {
            // This last catch takes any remaining exception, such as a runtime error during
            // reading, and also returns an empty string.
            exception.printStackTrace();
            return "";
        }
    }

    private static HttpClient createHttpClient()
    {
        BasicHttpParams httpparams = new BasicHttpParams();
        // Both timeouts are in milliseconds: up to 20 seconds to connect and up to 20 seconds
        // waiting for data on the socket.
        HttpConnectionParams.setConnectionTimeout(httpparams, 20000);
        HttpConnectionParams.setSoTimeout(httpparams, 20000);
        DefaultHttpClient defaulthttpclient;
        try
        {
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and a null password initializes an empty keystore, which
            // is then given to DefaultTrustSocketFactory.
            keystore.load(null, null);
            DefaultTrustSocketFactory socketFactory = new DefaultTrustSocketFactory(keystore);
            socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            HttpProtocolParams.setVersion(httpparams, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpparams, "UTF-8");
            SchemeRegistry schemeregistry = new SchemeRegistry();
            schemeregistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // http goes to port 80 and https to port 443 through DefaultTrustSocketFactory.
            schemeregistry.register(new Scheme("https", socketFactory, 443));
            // The thread-safe manager lets one client serve several threads, although each
            // getPhotos call builds its own client.
            ThreadSafeClientConnManager threadsafeclientconnmanager = new ThreadSafeClientConnManager(httpparams, schemeregistry);
            defaulthttpclient = new DefaultHttpClient(threadsafeclientconnmanager, httpparams);
        }
        catch (Exception exception)
        {
            // The fallback client uses default parameters, so it lacks the 20-second timeouts and
            // the UTF-8 charset set above.
            Logger.logError("Error in GetRawClient");
            return new DefaultHttpClient();
        }
        return defaulthttpclient;
    }
}
