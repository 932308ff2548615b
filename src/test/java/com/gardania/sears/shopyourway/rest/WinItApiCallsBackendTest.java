/*
 * Runs the REST call layer end to end against the local test backend: login and logout, user
 * fetch, Win List add, list and delete, product search, spin polling, promotions, giveaways,
 * birthday, settings and share status. Each test starts the backend in setUp, signs in through
 * logIn so that later calls act as that account, and reads each result by blocking on the first
 * emission of the returned observable or single. Spins are polled with untilReady, which relies on
 * the backend answering not ready to the first request for a spin and ready to the repeat. The
 * assertions depend on the backend's seeded accounts, products, promotions and giveaways.
 */
package com.gardania.sears.shopyourway.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.Giveaway;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.model.SpinResponse;
import com.gardania.sears.shopyourway.model.UserBirthday;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.rest.requests.RequestUpdateXtraShareStatus;
import com.gardania.sears.shopyourway.rest.responses.DetailResponse;
import com.gardania.sears.shopyourway.rest.responses.ListWithMetaResponse;
import com.gardania.sears.shopyourway.rest.responses.ObjectWithMetaResponse;
import com.gardania.sears.shopyourway.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class WinItApiCallsBackendTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the same call also returns the backend's base URL, which the
        // settings test compares against.
        TestBackend.start();
    }

    private ObjectWithMetaResponse logIn(String email, String password) throws Exception {
        // signIn builds the login request from the credentials (null for a wrong password, as the
        // first test shows); after login, calls such as fetchUser in the same test act as the
        // signed-in user.
        return WinItApiCalls.login(TestBackend.signIn(email, password)).toBlocking().first();
    }

    private WinListItem add(String query) {
        RequestSearch search = new RequestSearch();
        search.query = query;
        // Takes the first search hit, so an empty result fails with an index error rather than an
        // assertion.
        Product product = WinItApiCalls.fetchProducts(search).toBlocking().first().getData().get(0);
        // The first response item is the new Win List entry; its id and list id feed the spin and
        // delete calls.
        return WinItApiCalls.addItemToList(null, new RequestAddItem(product)).toBlocking().first().getData().get(0);
    }

    private static SpinResponse untilReady(retrofit2.Call<DetailResponse> call) throws Exception {
        // A Retrofit call runs only once, so the first poll uses the call and the second uses a
        // clone with the same request.
        Response<DetailResponse> first = call.execute();
        // Fails if the backend reports the spin ready on the first poll, because the polling path
        // would then go untested.
        assertFalse("READY".equals(first.body().getData().getStatus()));
        // The second result is returned without checking its status; each caller asserts READY
        // itself.
        return call.clone().execute().body().getData();
    }

    @Test
    public void signInLoginMeAndLogout() throws Exception {
        // A wrong password gives a null request instead of throwing, so nothing is sent.
        assertEquals(null, TestBackend.signIn(TestBackend.ANN, "wrong"));
        ObjectWithMetaResponse user = logIn("ann@example.com", "spin123");
        assertEquals("Ann", user.getData().getFirstName());
        assertEquals(user.getData().getId(), WinItApiCalls.fetchUser().toBlocking().first().getData().getId());
        assertTrue(WinItApiCalls.logout().toBlocking().first());
    }

    @Test
    public void unknownTokenIsRefusedWith401() {
        // A token the backend never issued stands in the settings for the next request.
        AppSettings.setAuthToken("stale-token");
        try {
            WinItApiCalls.fetchUser().toBlocking().first();
            fail();
        } catch (RuntimeException e) {
            // The blocking read rethrows the failure wrapped in a RuntimeException, so the cause
            // is cast to ApiException to read the HTTP status.
            assertEquals(401, ((ApiException) e.getCause()).getResponse().code());
        }
    }

    @Test
    public void listProductsAreAddedListedWithMetaAndDeleted() throws Exception {
        logIn("bob@example.com", "spin456");
        WinListItem item = add("skillet");
        ListWithMetaResponse list = WinItApiCalls.fetchWishlist(null, false).toBlocking().first();
        // Exactly one row means the list held nothing but the skillet just added.
        assertEquals(1, list.getData().size());
        assertNotNull(list.getMeta().getPromotions());
        // The list id passed is 0; only the item id picks the entry to delete.
        assertTrue(WinItApiCalls.deleteItem(0, item.getId()).toBlocking().first());
        assertTrue(WinItApiCalls.fetchWishlist(null, false).toBlocking().first().getData().isEmpty());
    }

    @Test
    public void searchTrendingAndWinners() {
        RequestSearch search = new RequestSearch();
        search.query = "steel";
        search.limit = 10;
        search.page = 1;
        assertEquals("Stainless Steel Blender", WinItApiCalls.fetchProducts(search).toBlocking().first().getData().get(0).getName());
        // The same request object is reused, so only the limit changes: the trending call must
        // return exactly 5 products.
        search.limit = 5;
        assertEquals(5, WinItApiCalls.fetchProductsToLove(search).toBlocking().first().getData().size());
        assertTrue(WinItApiCalls.fetchWinners(search).toBlocking().first().getSuccess());
    }

    @Test
    public void spinIsReadyOnSecondPollThenViewedAndBonusGivesAnotherSpin() throws Exception {
        logIn("ann@example.com", "spin123");
        WinListItem item = add("drill");
        int listId = item.getListId();
        // Tracing the flow: the first poll is not ready, the cloned poll is READY and carries a
        // confirmation id above zero.
        SpinResponse result = untilReady(WinItApiCalls.spin(listId, item.getId()));
        assertEquals("READY", result.getStatus());
        assertTrue(result.getResults().getConfirmationId() > 0);
        assertEquals("READY", WinItApiCalls.viewResults(null, item.getId()).toBlocking().first().getData().getStatus());
        // A third spin of the same item is refused, because each item spins only once.
        assertFalse(WinItApiCalls.spin(listId, item.getId()).execute().isSuccessful());
        // A bonus spin of count 2 for the item makes the next spin succeed again.
        assertTrue(WinItApiCalls.addBonusSpin(null, item, 2).toBlocking().first().getSuccess());
        assertEquals("READY", untilReady(WinItApiCalls.spin(listId, item.getId())).getStatus());
    }

    @Test
    public void activePromotionIsPlayedOnce() throws Exception {
        List<Bonus> bonuses = WinItApiCalls.fetchActivePromotions().toBlocking().first().getData();
        assertEquals("SPRING", bonuses.get(0).getId());
        logIn("bob@example.com", "spin456");
        // Promotions are fetched before login, so the list needs no session; playing SPRING does.
        assertEquals("READY", untilReady(WinItApiCalls.bonusGameSpin("SPRING")).getStatus());
        assertEquals("READY", WinItApiCalls.viewBonusGameResult("SPRING").toBlocking().first().getData().getStatus());
        // A second play of the same promotion is refused with 409 Conflict.
        assertEquals(409, WinItApiCalls.bonusGameSpin("SPRING").execute().code());
    }

    @Test
    public void giveawayIsRedeemedOnce() throws Exception {
        logIn("ann@example.com", "spin123");
        List<Giveaway> giveaways = new ArrayList<>(WinItApiCalls.fetchActiveGiveaways().toBlocking().first());
        assertEquals("welcome", giveaways.get(0).getId());
        // The first redemption grants a quantity of 100.
        assertEquals(100, WinItApiCalls.redeemGiveaway("welcome", false).toBlocking().first().getResults().getQuantity());
        // A repeat redemption still succeeds but carries no results, so it returns null rather
        // than throwing.
        assertEquals(null, WinItApiCalls.redeemGiveaway("welcome", false).toBlocking().first().getResults());
    }

    @Test
    public void messageCardsSettingsBirthdayAndShareStatus() throws Exception {
        logIn("bob@example.com", "spin456");
        // fetchMessageCards returns a Single, read with value() instead of first().
        List<PromoInfo> cards = WinItApiCalls.fetchMessageCards().toBlocking().value().getData();
        assertEquals("message_card_points", cards.get(0).getName());
        // The settings login URL is built on the backend's base URL, which start returns.
        assertTrue(WinItApiCalls.fetchSettings().toBlocking().first().getData().getSywLoginUrl().startsWith(TestBackend.start()));
        // Both the update response and a fresh fetch must show the padded slash form asserted
        // below, so the backend keeps the date it was sent.
        UserBirthday saved = WinItApiCalls.updateBirthday(new UserBirthday(7002, 1990, 3, 7)).toBlocking().first();
        assertEquals("03/07/1990", WinItApiCalls.fetchBirthday().toBlocking().first().getBirthday());
        assertEquals("03/07/1990", saved.getBirthday());
        assertNotNull(WinItApiCalls.fetchXtraShareData("twitter", "spring").toBlocking().value());
        // The share status is sent as a request body holding only the COMPLETE status.
        RequestUpdateXtraShareStatus status = new RequestUpdateXtraShareStatus();
        status.setStatus("COMPLETE");
        assertNotNull(WinItApiCalls.updateXtraShareStatus("twitter", "spring", status).toBlocking().value());
    }
}
