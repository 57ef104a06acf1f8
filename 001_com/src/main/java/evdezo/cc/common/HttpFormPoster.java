package evdezo.cc.common;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.apache.commons.a.ag;
import org.apache.commons.a.c.e_2;
import org.apache.commons.a.p;
import org.apache.commons.a.t;

public class HttpFormPoster {
	public static String postForm(String url, Map<String, Object> formDataMap) {
		p client = new p();
		e_2 formPost = new e_2(url);

		Set<String> keySet = formDataMap.keySet();
		ag[] entries = new ag[keySet.size()];
		try {
			int i = 0;
			for (String key : keySet) {
				Object value = formDataMap.get(key);
				ag nvp = new ag(
					key, URLEncoder.encode(value.toString(),
													"UTF-8"));

				entries[i++] = nvp;
			}
			formPost.a(entries);
			formPost.a("Content-Type",
						   "application/x-www-form-urlencoded; charset=utf-8");
			formPost.a("Accept", "text/plain;charset=utf-8");
			System.out.println("---------------------------------------");
			client.a(formPost);
			byte[] result = formPost.s();
			String str = new String(result);
			return str;
		} catch (t e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			formPost.u();
		}
		return "";
	}
}
