/*
 * Checks the pack search endpoint one page at a time, using a client built through
 * CloudEndpointUtils.updateBuilder. page turns a page number into an offset, so page 1 asks for
 * packs 0 to 9 and page 2 asks for packs 10 to 19.
 */
package com.mellatro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.entity.packendpoint.Packendpoint;
import com.mellatro.entity.packendpoint.model.Pack;

import org.junit.Test;

import java.util.List;

public class PackSearchTest extends ServerTest {

	/** One page as ListQuestionFlashcardFragment asks for it: 10 packs from (page - 1) * 10. */
	private static List<Pack> page(String keyword, int page) throws Exception {
		Packendpoint endpoint = CloudEndpointUtils.updateBuilder(new Packendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null)).build();
		// For example, page 2 gives from = 10, and with only two SAT packs that page comes back
		// empty.
		return endpoint.searchPack().set("keyword", keyword).set("from", (page - 1) * 10).set("limit", 10)
				.execute().getItems();
	}

	@Test
	public void searchFindsTheMatchingPacksPageByPage() throws Exception {
		List<Pack> sat = page("SAT", 1);
		assertEquals(2, sat.size());
		assertEquals("SAT Vocabulary", sat.get(0).getName());
		assertEquals(Integer.valueOf(32), sat.get(0).getNumberOfItems());
		assertTrue(sat.get(1).getDescription1().getValue().contains("SAT math"));
		assertTrue("nothing past the last page", page("SAT", 2).isEmpty());
		assertTrue("an unknown keyword finds nothing", page("Klingon", 1).isEmpty());
	}
}
