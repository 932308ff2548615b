/*
 * Turns WinItApiService Retrofit calls into lazy RxJava Observables and Singles. Nothing is sent
 * until subscription, and each request then runs synchronously with execute() on the subscriber's
 * thread. ServiceCall and RealmServiceCall take the service from ApiClient at that moment; the
 * latter also opens the default Realm for the call and closes it afterwards. Most calls pass the
 * reply through checkResponse, which turns HTTP failures, missing bodies and replies whose success
 * flag is false into an ApiException on onError, while a few emit fallback values instead. Several
 * calls write results into Realm. Those given a null list or a list id of 0 first fetch and store
 * the user's first list through fetchDefaultList.
 */
package com.gardania.sears.shopyourway.rest;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.manager.SessionManager;
import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.Descriptor;
import com.gardania.sears.shopyourway.model.Giveaway;
import com.gardania.sears.shopyourway.model.AppSettings;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.Provider;
import com.gardania.sears.shopyourway.model.SpinResponse;
import com.gardania.sears.shopyourway.model.UserBirthday;
import com.gardania.sears.shopyourway.model.UserDataResponse;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.rest.requests.RequestUpdateXtraShareStatus;
import com.gardania.sears.shopyourway.rest.responses.BaseResponse;
import com.gardania.sears.shopyourway.rest.responses.CategoryListResponse;
import com.gardania.sears.shopyourway.rest.responses.DetailResponse;
import com.gardania.sears.shopyourway.rest.responses.DetailedResponse;
import com.gardania.sears.shopyourway.rest.responses.ItemListResponse;
import com.gardania.sears.shopyourway.rest.responses.ItemsListResponse;
import com.gardania.sears.shopyourway.rest.responses.ListWithMetaResponse;
import com.gardania.sears.shopyourway.rest.responses.ObjectWithMetaResponse;
import com.gardania.sears.shopyourway.rest.responses.OptionListResponse;
import com.gardania.sears.shopyourway.rest.responses.ProductListResponse;
import com.gardania.sears.shopyourway.rest.responses.ProductsResponse;
import com.gardania.sears.shopyourway.rest.responses.SimpleResponse;
import com.gardania.sears.shopyourway.rest.responses.SingleDataResponse;
import com.gardania.sears.shopyourway.rest.responses.SingleItemResponse;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Single;

public final class WinItApiCalls {

    /**
     * Base for calls that need only the API. Any exception thrown by invoke, including
     * ApiException and IOException, reaches the subscriber's onError through fromCallable.
     */
    private abstract static class ServiceCall<T> implements Callable<T> {
        @Override
        public T call() throws Exception {
            // The service is looked up on every subscription, not when the Observable is built, so
            // resubscribing uses whatever ApiClient returns then.
            WinItApiService service = ApiClient.getService();
            return invoke(service);
        }

        abstract T invoke(WinItApiService service) throws Exception;
    }

    /**
     * Opens the default Realm for the duration of the call and closes it afterwards.
     */
    private abstract static class RealmServiceCall<T> implements Callable<T> {
        @Override
        public T call() throws Exception {
            WinItApiService service = ApiClient.getService();
            Realm realm = null;
            try {
                // A Realm instance is bound to the thread that opens it. Opening and closing it
                // within call keeps it on the subscriber's thread, and the finally block closes it
                // even when invoke throws.
                realm = Realm.getDefaultInstance();
                return invoke(service, realm);
            } finally {
                if (realm != null) realm.close();
            }
        }

        abstract T invoke(WinItApiService service, Realm realm) throws Exception;
    }

    public static Observable<OptionListResponse> fetchWinners(final RequestSearch request) {
        return Observable.fromCallable(new ServiceCall<OptionListResponse>() {
            @Override
            OptionListResponse invoke(WinItApiService service) throws Exception {
                // Only limit and page come from the request, together with a fixed start value;
                // query and productId are not sent here.
                Response<OptionListResponse> response = service.getWinnersList(request.limit, request.page, "2017-03-17 00:00:00").execute();
                checkResponse(response);
                return response.body();
            }
        });
    }

    public static Observable<ProductsResponse> fetchProducts(final RequestSearch request) {
        return Observable.fromCallable(new ServiceCall<ProductsResponse>() {
            @Override
            ProductsResponse invoke(WinItApiService service) throws Exception {
                Response<ProductsResponse> response = service.getProducts(request.query, request.limit, request.page, request.productId).execute();
                checkResponse(response);
                return response.body();
            }
        });
    }

    public static Observable<UserBirthday> fetchBirthday() {
        // No checkResponse here. A null response or a missing body, which Retrofit gives for
        // unsuccessful replies, emits an empty UserBirthday instead of an error.
        return Observable.fromCallable(() -> {
            Response<UserDataResponse> response = ApiClient.getService().fetchBirthday().execute();
            if (response == null || response.body() == null) return new UserBirthday();
            return response.body().getData();
        });
    }

    public static Single<CategoryListResponse> fetchMessageCards() {
        return Single.fromCallable(new ServiceCall<CategoryListResponse>() {
            @Override
            CategoryListResponse invoke(WinItApiService service) throws Exception {
                Response<CategoryListResponse> response = service.fetchMessageCards().execute();
                checkResponse(response);
                return response.body();
            }
        });
    }

    public static Observable<SingleDataResponse> fetchSettings() {
        return Observable.fromCallable(new RealmServiceCall<SingleDataResponse>() {
            @Override
            SingleDataResponse invoke(WinItApiService service, Realm realm) throws Exception {
                Response<SingleDataResponse> response = service.settings().execute();
                checkResponse(response);
                SingleDataResponse settings = response.body();
                final AppSettings appSettings = settings.getData();
                // The delete and the insert share one transaction, so the stored settings are
                // swapped for the server copy in one committed step instead of accumulating rows.
                realm.executeTransaction(realm1 -> {
                    realm1.where(AppSettings.class).findAll().deleteAllFromRealm();
                    realm1.insertOrUpdate(appSettings);
                });
                return settings;
            }
        });
    }

    public static Observable<ObjectWithMetaResponse> fetchUser() {
        return Observable.fromCallable(new RealmServiceCall<ObjectWithMetaResponse>() {
            @Override
            ObjectWithMetaResponse invoke(WinItApiService service, Realm realm) throws Exception {
                Response<ObjectWithMetaResponse> response = service.me().execute();
                checkResponse(response);
                ObjectWithMetaResponse user = response.body();
                // Only the data part of the reply is stored, but the whole wrapper is emitted to
                // the subscriber.
                realm.executeTransaction((realm1) -> realm1.insertOrUpdate(user.getData()));
                return user;
            }
        });
    }

    public static Observable<Boolean> logout() {
        return Observable.fromCallable(new ServiceCall<Boolean>() {
            @Override
            Boolean invoke(WinItApiService service) throws Exception {
                // Emits true only when the reply passes checkResponse. Any failure arrives as
                // onError, never as false.
                Response<SingleDataResponse> response = service.logout().execute();
                checkResponse(response);
                return true;
            }
        });
    }

    public static Call<DetailResponse> spin(final int list_id, final int list_product_id) {
        // Returns the unexecuted Call. The caller executes or enqueues it and checks the reply
        // itself, without checkResponse.
        return ApiClient.getService().spin(list_id, list_product_id);
    }

    /**
     * The access token is sent in the Authorization header behind the "mSYW " prefix, next to the
     * stored UUID.
     */
    public static Observable<ObjectWithMetaResponse> login(String accessToken) {
        return Observable.fromCallable(new ServiceCall<ObjectWithMetaResponse>() {
            @Override
            ObjectWithMetaResponse invoke(WinItApiService service) throws Exception {
                // UUID comes from the app settings on every login.
                Response<ObjectWithMetaResponse> response = service.login("mSYW " + accessToken, com.gardania.sears.shopyourway.util.AppSettings.getOrCreateUuid()).execute();
                checkResponse(response);
                ObjectWithMetaResponse user = response.body();
                // The session is reset only after the reply passes checkResponse, so a failed
                // login leaves the previous user id and token in place. The new id and token are
                // stored after the reset so they are not cleared by it.
                SessionManager.getInstance().reset();
                com.gardania.sears.shopyourway.util.AppSettings.setUser(user.getData().getId());
                com.gardania.sears.shopyourway.util.AppSettings.setAuthToken(user.getData().getToken());
                return user;
            }
        });
    }

    public static Observable<ProductsResponse> fetchProductsToLove(final RequestSearch request) {
        return Observable.fromCallable(new ServiceCall<ProductsResponse>() {
            @Override
            ProductsResponse invoke(WinItApiService service) throws Exception {
                // Only limit and page of the request are sent; the other fields are ignored.
                Response<ProductsResponse> response = service.getProductsToLove(request.limit, request.page).execute();
                checkResponse(response);
                return response.body();
            }
        });
    }

    /**
     * Fetches the user's lists and stores the first one in Realm.
     */
    private static Category fetchDefaultList(Realm realm)
            throws ApiException, IOException {
        // Each use costs an extra request to /lists. Its ApiException or IOException propagates to
        // the enclosing call's onError.
        WinItApiService service = ApiClient.getService();
        Response<ProductListResponse> response = service.lists().execute();
        checkResponse(response);
        // The first list in the reply is taken as the user's default list.
        Category list = response.body().getData().get(0);
        if (list == null) {
            throw new IllegalStateException("List Data cannot be null");
        }
        // The list is stored through the caller's Realm, which RealmServiceCall closes once invoke
        // returns.
        realm.executeTransaction((realm1) -> {
            realm1.copyToRealm(list);
        });

        return list;
    }

    public static Observable<Bonus> fetchAdditionalPromotion() {
        return Observable.fromCallable(new RealmServiceCall<Bonus>() {
            @Override
            Bonus invoke(WinItApiService service, Realm realm) throws Exception {
                // Asks for active promotions of type "additional" that are spinnable.
                Response<ItemListResponse> response = service.getAdditionalPromotions("additional", true).execute();
                checkResponse(response);
                List<Bonus> bonuses = response.body().getData();
                // Emits the first bonus, or null when the list is absent or empty; RxJava 1
                // delivers that null to onNext.
                return bonuses != null && bonuses.size() > 0 ? bonuses.get(0) : null;
            }
        });
    }

    public static Observable<ListWithMetaResponse> addItemToList(final Category category, final RequestAddItem item) {
        return Observable.fromCallable(new RealmServiceCall<ListWithMetaResponse>() {
            @Override
            ListWithMetaResponse invoke(WinItApiService service, Realm realm) throws Exception {

                Category listToUse = category;

                // A null category stands for the default list, which is fetched and stored first.
                if (listToUse == null)
                    listToUse = fetchDefaultList(realm);

                // The endpoint takes an array, so the single item is wrapped in a list of one.
                ArrayList<RequestAddItem> itemsArray = new ArrayList<>(1);
                itemsArray.add(item);

                Response<ListWithMetaResponse> response = service.addItemsToMyList(listToUse.getId(), itemsArray).execute();
                checkResponse(response);
                ListWithMetaResponse wrapper = response.body();
                final List<WinListItem> items = wrapper.getData();
                // Each returned item copies its product's created value before the items are
                // upserted, so stored items carry that value.
                for (WinListItem responseItem : items) responseItem.setCreated(responseItem.getProduct().getCreated());
                realm.executeTransaction((realm1) -> realm1.insertOrUpdate(items));
                return wrapper;
            }
        });
    }

    public static Observable<Boolean> deleteItem(final int listId, final int itemId) {
        return Observable.fromCallable(new RealmServiceCall<Boolean>() {
            @Override
            Boolean invoke(WinItApiService service, Realm realm) throws Exception {
                int listKey = listId;
                // A list id of 0 stands for the default list, whose id is fetched first.
                if (listKey == 0) listKey = fetchDefaultList(realm).getId();
                Response<ListWithMetaResponse> response = service.deleteItemFromMyList(listKey, itemId).execute();
                checkResponse(response);
                return true;
            }
        });
    }

    public static Observable<DetailResponse> viewResults(final Category category, final int listItemId) {
        return Observable.fromCallable(new RealmServiceCall<DetailResponse>() {
            @Override
            DetailResponse invoke(WinItApiService service, Realm realm) throws Exception {
                Category listToUse = category;

                if (listToUse == null)
                    listToUse = fetchDefaultList(realm);
                Response<DetailResponse> response = service.resultsViewed(listToUse.getId(), listItemId).execute();
                checkResponse(response);
                return response.body();
            }
        });
    }

    public static Observable<DetailResponse> viewBonusGameResult(final String promotionCode) {
        return Observable.fromCallable(new ServiceCall<DetailResponse>() {
            @Override
            DetailResponse invoke(WinItApiService service) throws Exception {
                Response<DetailResponse> response = service.bonusGameResultViewed(promotionCode).execute();
                checkResponse(response);
                return response.body();
            }
        });
    }

    public static Observable<SimpleResponse> addBonusSpin(final Category category, final WinListItem item, final int bonusId) {
        return Observable.fromCallable(new RealmServiceCall<SimpleResponse>() {
            @Override
            SimpleResponse invoke(WinItApiService service, Realm realm) throws Exception {
                Category listToUse = category;
                // As in addItemToList, a null category means the default list.
                if (listToUse == null) listToUse = fetchDefaultList(realm);
                int listId = listToUse.getId();
                int listItemId = item.getId();
                Response<SimpleResponse> response = service.addBonusSpinToProduct(listId, listItemId, bonusId).execute();
                checkResponse(response);
                // Only after a successful reply is the item's product marked spinnable, and the
                // write happens inside a transaction.
                realm.executeTransaction((realm1) -> item.getProduct().setSpinnable(true));
                return response.body();
            }
        });
    }

    public static Observable<ListWithMetaResponse> fetchWishlist(final Category list, final boolean replaceItems) {
        return Observable.fromCallable(new RealmServiceCall<ListWithMetaResponse>() {
            @Override
            ListWithMetaResponse invoke(WinItApiService service, Realm realm) throws Exception {
                Category listToUse = list;
                // A null list stands for the default list, fetched and stored before the items are
                // requested.
                if (listToUse == null) listToUse = fetchDefaultList(realm);
                int listId = listToUse.getId();
                Response<ListWithMetaResponse> result = service.getWishlistItems(listId).execute();
                checkResponse(result);
                ListWithMetaResponse wrapper = result.body();
                List<WinListItem> items = wrapper.getData();
                for (WinListItem responseItem : items) responseItem.setCreated(responseItem.getProduct().getCreated());
                // With replaceItems true, SpinRepository replaces the stored spinnable items and
                // settings with this reply. With false, nothing is written and the reply is only
                // emitted.
                if (replaceItems) {
                    SpinRepository.replaceSpinnableItems(realm, items);
                    SpinRepository.replaceSettings(realm, wrapper.getMeta());
                }
                return wrapper;
            }
        });
    }

    public static Observable<Boolean> addItemsToList(final Category listToAddIn, final List<WinListItem> toAdd) {
        return Observable.fromCallable(new RealmServiceCall<Boolean>() {
            @Override
            Boolean invoke(WinItApiService service, Realm realm) throws Exception {
                // A null or empty list sends no request and emits true.
                if (toAdd == null || toAdd.size() == 0) return true;

                Category listToUse = listToAddIn;

                if (listToUse == null) listToUse = fetchDefaultList(realm);


                ArrayList<RequestAddItem> itemsArray = new ArrayList<>(toAdd.size());
                for (WinListItem item : toAdd) {
                    Product p = item.getProduct();
                    // Only each item's product goes into the request; other fields of the list
                    // item are not sent.
                    RequestAddItem requestItem = new RequestAddItem(p);
                    itemsArray.add(requestItem);
                }

                Response<ListWithMetaResponse> response = service.addItemsToMyList(listToUse.getId(), itemsArray).execute();
                checkResponse(response);
                ListWithMetaResponse listWithMetaResponse = response.body();
                List<WinListItem> responses = listWithMetaResponse.getData();

                // True only when the server returns as many items as were sent: 3 sent and 2
                // returned emits false. A failed reply errors through checkResponse instead.
                return responses != null && responses.size() == itemsArray.size();
            }
        });
    }

    public static Observable<UserBirthday> updateBirthday(UserBirthday birthday) {
        // Bypasses checkResponse. A null response emits an empty UserBirthday, and an unsuccessful
        // reply emits the null body Retrofit gives.
        return Observable.fromCallable(()-> {
            Response<UserBirthday> response = ApiClient.getService().updateBirthday(birthday).execute();
            if(response == null) return new UserBirthday();
            return response.body();
        });
    }

    public static Observable<ItemListResponse> fetchActivePromotions() {
        return Observable.fromCallable(new ServiceCall<ItemListResponse>() {
            @Override
            ItemListResponse invoke(WinItApiService service) throws Exception {
                Response<ItemListResponse> response = service.fetchActivePromotions().execute();
                checkResponse(response);
                return response.body();
            }
        });
    }

    /**
     * Does not error on an unsuccessful reply. It emits a SpinResponse with win false and the
     * localized giveaway_point_error message, while IOExceptions still reach onError.
     */
    public static Observable<SpinResponse> redeemGiveaway(String alias, boolean surprisePoints) {
        return Observable.fromCallable(() -> {
            Response<DetailResponse> response = ApiClient.getService().redeemGiveaways(alias, surprisePoints).execute();
            // A null response is handled like an unsuccessful one. Network failures thrown by
            // execute() are not caught.
            if (response != null && response.isSuccessful()) {
                return response.body().getData();
            }
            SpinResponse result = new SpinResponse();
            result.setWin(false);
            result.realmSet$message(WinItApplication.getAppContext().getString(R.string.giveaway_point_error));
            return result;
        });
    }

    public static Call<DetailResponse> bonusGameSpin(String promotion_code) {
        // Like spin, returns the raw Call for the caller to run and check.
        return ApiClient.getService().bonusGameSpin(promotion_code);
    }

    public static Observable<List<Giveaway>> fetchActiveGiveaways() {
        return Observable.fromCallable(() -> {
            Response<ItemsListResponse> response = ApiClient.getService().fetchActiveGiveaways().execute();

            List<Giveaway> giveawaysResult = new ArrayList<>();
            // Success here needs both an HTTP success and the body's success flag. Any other reply
            // emits an empty list rather than an error.
            if (response.isSuccessful() && response.body().getSuccess()) {
                // try-with-resources closes the Realm after the write. The list emitted is the
                // same one that was stored.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(realm1 -> {
                        realm1.insertOrUpdate(response.body().getData());
                    });
                    giveawaysResult = response.body().getData();
                }
            }
            return giveawaysResult;
        });
    }

    private static void checkResponse(Response<? extends BaseResponse> response)
            throws ApiException {
        if (response == null)
            throw new NullPointerException("Retrofit response is null");
        // A 204 No Content reply passes before the body checks, because such a reply carries no
        // body.
        if (response.code() == 204) return;
        // A 500 reply, a 200 reply with no body, and a 200 reply whose success flag is false all
        // throw an ApiException carrying the response.
        if (!response.isSuccessful() || response.body() == null || !response.body().getSuccess()) {
            throw new ApiException(response);
        }
    }

    public static Single<Provider> fetchXtraShareData(final String platformCode, final String promotionCode) {
        return Single.fromCallable(new ServiceCall<Provider>() {
            @Override
            Provider invoke(WinItApiService service) throws Exception {
                // As a Single, this emits the reply's data once or errors; it never completes
                // empty.
                Response<SingleItemResponse> response = service.fetchXtraShareData(platformCode, promotionCode).execute();
                checkResponse(response);
                return response.body().getData();
            }
        });
    }

    public static Single<Descriptor> updateXtraShareStatus(final String platformCode, final String promotionCode, final RequestUpdateXtraShareStatus body) {
        return Single.fromCallable(new ServiceCall<Descriptor>() {
            @Override
            Descriptor invoke(WinItApiService service) throws Exception {
                // The update body is sent as given, and the reply's data is emitted after
                // checkResponse.
                Response<DetailedResponse> response = service.updateXtraShareStatus(platformCode, promotionCode, body).execute();
                checkResponse(response);
                return response.body().getData();
            }
        });
    }
}
