/*
 * Sends a map as a URL-encoded form POST with Apache Commons HttpClient and returns the response
 * body as a string. It returns an empty string when an HttpException or IOException occurs.
 */
package evdezo.cc.common;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

public class HttpFormPoster {
	public static String postForm(String url, Map<String, Object> formDataMap) {
		HttpClient client = new HttpClient();
		PostMethod formPost = new PostMethod(url);

		Set<String> keySet = formDataMap.keySet();
		NameValuePair[] entries = new NameValuePair[keySet.size()];
		try {
			int i = 0;
			for (String key : keySet) {
				// Each value is sent via toString(), so a null value throws a NullPointerException
				// that neither catch handles.
				Object value = formDataMap.get(key);
				NameValuePair nvp = new NameValuePair(
					key, value.toString());

				entries[i++] = nvp;
			}
			formPost.setRequestBody(entries);
			formPost.setRequestHeader("Content-Type",
						   "application/x-www-form-urlencoded; charset=utf-8");
			formPost.setRequestHeader("Accept", "text/plain;charset=utf-8");
			System.out.println("---------------------------------------");
			client.executeMethod(formPost);
			byte[] result = formPost.getResponseBody();
			// new String decodes with the platform default charset.
			return new String(result);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the return inside try, so the connection is released
			// before the method exits.
			formPost.releaseConnection();
		}
		return "";
	}
}
