package com.gardania.sears.shopyourway.storage;

import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.AdBundle;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.Giveaway;
import com.gardania.sears.shopyourway.model.Label;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.Profile;
import com.gardania.sears.shopyourway.model.SpinConfig;
import com.gardania.sears.shopyourway.model.SpinResponse;
import com.gardania.sears.shopyourway.model.SpinScreenState;
import com.gardania.sears.shopyourway.model.SpinWheelStyle;
import com.gardania.sears.shopyourway.model.SpinWheelTheme;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.productbase.ProductState;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.UiUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Singleton over one Realm that is opened in the constructor and kept in a field.
 */
public class SpinRepository {

    private static SpinRepository instance;

    private Realm realm;

    public static SpinRepository getInstance() {

        // Created on first call only; later calls return the same instance.
        if (instance == null) instance = new SpinRepository();

        return instance;
    }

    private SpinRepository() {

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Must stay in step with SpinMigration, whose steps check oldVersion up to 11.
        builder.schemaVersion(10);

        // The flag is set before the configuration is built. So only the first launch takes the
        // else branch, and later launches use SpinMigration.
        if (AppSettings.hasClearedRealm()) {

            builder.migration(new SpinMigration());
        } else {
            AppSettings.setHasClearedRealm(true);
            builder.b();
        }

        RealmConfiguration configuration = builder.a();
        Realm.c(configuration);

        // If opening fails, the configuration is rebuilt without SpinMigration and opened again. A
        // second failure is not caught and propagates out of the constructor.
        try {
            realm = Realm.B();
        } catch (Exception e) {
            if (realm != null) realm.close();

            try {
                Realm.a(configuration);
                Realm.D();
            } catch (Exception ignored) {
            }

            // retry

            builder = new RealmConfiguration.Builder();
            builder.schemaVersion(10);
            AppSettings.setHasClearedRealm(true);
            builder.b();
            configuration = builder.a();
            Realm.c(configuration);
            realm = Realm.B();
        }
    }

    public static Category findUserProfile(Realm realm) {
        Category profile = realm.b(Category.class).c();

        if (profile != null) return realm.a(profile);

        return null;
    }

    public Observable<RealmResults<WinListItem>> observeSpinItems() {

        // Emissions are tested with RealmResults::isLoaded before reaching subscribers.
        return realm
                .b(WinListItem.class).b("created", Sort.ASCENDING).g()
                .filter((Func1<RealmResults, Boolean>) RealmResults::isLoaded);

    }

    public List<WinListItem> listSpinItemsByCreated() {
        return realm.c(realm.b(WinListItem.class).a("created", Sort.ASCENDING));
    }

    public Category getUserProfile() {

        Category profile = realm.b(Category.class).c();
        if (profile != null) return realm.a(profile);
        return null;
    }

    public AdBundle getSettings() {

        AdBundle settings = realm.b(AdBundle.class).c();

        if (settings != null) return realm.a(settings);

        return null;
    }

    public AdBundle getLoginSettings() {

        AdBundle settings = realm.b(AdBundle.class).c();

        if (settings != null) return realm.a(settings);

        return null;
    }

    public int getRemainingSpins() {

        RealmResults<WinListItem> items = findAllSpinItems();
        return countRemainingSpins(items);
    }

    public Observable<Integer> observeRemainingSpins() {

        return findAllSpinItems().g()
                .map(winListItems -> countRemainingSpins(winListItems));
    }

    /**
     * Remaining spins are a fixed allowance of 10 minus the items already spun or shared. For
     * example, 3 SPUN plus 1 FB_SHARE gives 6. The count is not floored, so more than 10 such
     * items gives a negative result.
     */
    private int countRemainingSpins(RealmResults<WinListItem> items) {

        int count = 0;
        int total = 10;

        for (WinListItem item : items) {

            // SELECTED, SPINNABLE and BONUS_SPIN items do not use up the allowance.
            if (!isSharedOrSpun(item)) continue;
            count++;
        }

        return total - count;
    }

    private static boolean isSharedOrSpun(WinListItem item) {

        String state = item.getSpinLabel();

        return (state.equals(ItemState.SPUN)
                || state.equals(ItemState.FB_SHARE)
                || state.equals(ItemState.FB_TW_SHARE)
                || state.equals(ItemState.TW_SHARE));
    }

    public RealmResults<WinListItem> findAllSpinItems() {
        return realm.b(WinListItem.class).b();
    }

    public long countSpinnable() {
        return realm.b(WinListItem.class).a("spinnable", true).a();
    }

    public void addItem(Product product, String state, int bonusRetry, Realm.Transaction.OnSuccess success, Realm.Transaction.OnError error) {

        // Runs as its own call before the new item is written, not inside the same lambda.
        deleteSelectedItems();

        realm.a(r -> {
            WinListItem item = new WinListItem();
            item.setProduct(product);
            item.setUserId(UiUtils.getUserId());
            // Stored as a millisecond string, and lists are ordered by "created" as text. That
            // matches numeric order only while every value has the same digit count, for example
            // 13 digits.
            item.setCreated("" + System.currentTimeMillis());
            item.setSpinLabel(state);
            item.realmSet$availableBonusEntries(bonusRetry);
            r.c(item);
        }, success, error);
    }

    public void addSpinnable(Product product, Realm.Transaction.OnSuccess success, Realm.Transaction.OnError error) {

        // A new spinnable item starts with 3 bonus retries.
        addItem(product, ItemState.SPINNABLE, 3, success, error);
    }

    public void saveItems(List<WinListItem> items) {

        realm.a(r -> r.b(items));
    }

    public static void replaceSpinnableItems(Realm realm, List<WinListItem> spinnableItems) {

        realm.a(r -> {

            r.b(WinListItem.class).b().f();
            r.b(Product.class).b().f();
            // Existing WinListItem and Product rows are handled before the new list goes in.
            // Swapping the order would touch the items just added.
            r.a(spinnableItems);
        });
    }

    public static WinListItem findItemByProduct(Realm realm, String id) {

        RealmQuery<WinListItem> query = realm.b(WinListItem.class);
        query.a("product.id", id);
        return query.c();
    }

    public void updateItemState(Realm realm, String id, boolean isSpinnable, String state) {

        // Uses the Realm passed in, not this repository's field.
        realm.a(r -> {

            RealmQuery<WinListItem> query = r.b(WinListItem.class);
            query.a("product.id", id);
            WinListItem item = query.c();

            if (item != null) {
                // A matching item must have a product, or this throws. If no item matches, nothing
                // changes.
                item.getProduct().setSpinnable(false);
                item.setSpinLabel(state);
                item.realmSet$spinnable(isSpinnable);
            }
        });
    }

    public WinListItem queryItemByProductId(String id) {

        RealmQuery<WinListItem> query = realm.b(WinListItem.class);
        query.a("product.id", id);

        WinListItem item = query.c();
        if (item == null) return null;

        return realm.a(item);
    }

    /**
     * Same lookup as queryItemByProductId.
     */
    public WinListItem copyItemByProductId(String productId) {

        WinListItem item = findItemByProductId(productId);

        if (item == null) return null;

        return realm.a(item);
    }

    public WinListItem findItemByProductId(String productId) {

        RealmQuery<WinListItem> query = realm.b(WinListItem.class);
        query.a("product.id", productId);
        return query.c();
    }

    public void consumeItem(WinListItem item) {

        realm.a(r -> item.C1());
    }

    public void consumeItemForProduct(Product product) {

        // The lookup happens outside the lambda. An unknown product id leaves item null, and
        // nothing is deleted.
        WinListItem item = findItemByProductId(product.getId());
        if (item == null) return;
        realm.a(r -> item.C1());
    }

    public void consumeItemByProductId(String id) {
        realm.a(r -> {

            RealmQuery<WinListItem> query = r.b(WinListItem.class);
            query.a("product.id", id);
            WinListItem item = query.c();
            // An id that matches no item deletes nothing.
            if (item != null) item.C1();
        });
    }

    public void setItemStatus(WinListItem item, String state) {

        realm.a(r -> {

            RealmQuery<WinListItem> query = r.b(WinListItem.class);
            // Item ids are matched as Integer, so getId must hold a parseable number.
            query.a("id", Integer.valueOf(item.getId()));
            WinListItem stored = query.c();
            // An id with no stored row is skipped, as in deleteItem.
            if (stored != null) stored.setSpinLabel(state);
        });
    }

    public void saveReward(Label reward) {

        realm.a(r -> r.e(reward));
    }

    public void deleteItem(WinListItem item) {

        realm.a(r -> {

            RealmQuery<WinListItem> query = r.b(WinListItem.class);
            query.a("id", Integer.valueOf(item.getId()));
            WinListItem stored = query.c();

            if (stored != null) stored.C1();
        });
    }

    public void deleteSelectedItems() {

        RealmQuery<WinListItem> query = realm.b(WinListItem.class);
        query.b("spinLabel", ItemState.SELECTED);
        // The results are fetched before the lambda, which then acts on that fixed query.
        RealmResults<WinListItem> items = query.b();

        realm.a(r -> items.f());
    }

    public void clearSpinnableItems() {

        realm.a(r -> {

            r.b(Giveaway.class).b().f();
        });
    }

    public static void replaceSettings(Realm realm, AdBundle settings) {

        realm.a(r -> {

            AdBundle lastSettings = r.b(AdBundle.class).c();
            if (lastSettings != null) lastSettings.C1();

            r.d(settings);
        });
    }

    public static SpinWheelTheme findSpinWheel(Realm realm) {

        SpinWheelTheme theme = realm.b(SpinWheelTheme.class).c();

        if (theme != null) return realm.a(theme);

        return null;
    }

    public static SpinWheelStyle findSpinState(Realm realm) {

        SpinWheelStyle state = realm.b(SpinWheelStyle.class).c();

        if (state != null) return realm.a(state);

        return null;
    }

    public com.gardania.sears.shopyourway.model.AppSettings getSpinConfig() {

        // Returns the row as found, without the realm.a call the other getters apply.
        return realm.b(com.gardania.sears.shopyourway.model.AppSettings.class).c();
    }

    public void clearSpinData() {

        realm.a(r -> {

            r.b(Bonus.class).b().f();
            r.b(SpinWheelStyle.class).b().f();
            r.b(SpinWheelTheme.class).b().f();
        });
    }

    public static void saveSpinState(Realm realm, SpinWheelStyle state) {

        realm.a(r -> r.e(state));
    }

    public static void saveSpinWheel(Realm realm, SpinWheelTheme wheel) {

        realm.a(r -> r.e(wheel));
    }

    public void saveSpinSession(Bonus session) {

        realm.a(r -> {

            // Same three types as clearSpinData, followed by the new session.
            r.b(Bonus.class).b().f();
            r.b(SpinWheelStyle.class).b().f();
            r.b(SpinWheelTheme.class).b().f();
            r.d(session);
        });
    }

    public Bonus getSpinSession() {

        Bonus session = realm.b(Bonus.class).c();

        if (session != null) return realm.a(session);

        return null;
    }

    public void saveSpinHistory(SpinScreenState screen) {
        // Runs before the new screen is written, as a separate call.
        deleteSpinHistory();
        realm.a(r -> r.e(screen));
    }

    public SpinScreenState getSpinHistory() {

        SpinScreenState screen = realm.b(SpinScreenState.class).c();

        if (screen != null) return realm.a(screen);

        return null;
    }

    public void deleteSpinHistory() {

        realm.a(r -> {

            r.b(SpinScreenState.class).b().f();
        });
    }

    public Profile getAppConfig() {

        Profile response = realm.b(Profile.class).c();
        if (response == null) return null;

        return realm.a(response);
    }

    public List<Giveaway> listPendingItems() {

        return realm.c(realm.b(Giveaway.class).b());
    }

    public void recordSpinResult(SpinResponse response, WinListItem pendingItem) {

        SpinScreenState screen = new SpinScreenState();
        screen.setSpinResponse(response);

        // With no pending item, only the response is recorded. The product id is set only when the
        // item has a product.
        if (pendingItem != null) {
            screen.setSpinResult(pendingItem);

            if (pendingItem.getProduct() != null) screen.setTitle(pendingItem.getProduct().getId());
        }

        saveSpinHistory(screen);
    }

    public static void replaceItemsAndSettings(Realm realm, List<WinListItem> items, AdBundle settings) {

        realm.a(r -> {

            r.b(WinListItem.class).b().f();
            r.b(Product.class).b().f();

            r.a(items);

            AdBundle lastSettings = r.b(AdBundle.class).c();
            if (lastSettings != null) lastSettings.C1();
            r.d(settings);

        });
    }

    public List<WinListItem> listSelectedItems() {
        RealmQuery<WinListItem> query = realm.b(WinListItem.class);
        query.c("spinLabel", ItemState.SELECTED);
        // Sort keys pair by position: spinnable descending first, then created descending within
        // each.
        RealmResults<WinListItem> items = query.a(
                new String[]{"spinnable", "created"},
                new Sort[]{Sort.DESCENDING, Sort.DESCENDING});

        return realm.c(items);
    }

    public int countSelected() {
        RealmQuery<WinListItem> query = realm.b(WinListItem.class);
        query.c("spinLabel", ItemState.SELECTED);
        return query.b().size();
    }

    public class ItemState {
        public static final String SELECTED = "SELECTED";
        public static final String SPINNABLE = "SPINNABLE";
        public static final String SPUN = "SPUN";
        public static final String FB_SHARE = "FB_SHARE";
        public static final String TW_SHARE = "TW_SHARE";
        public static final String FB_TW_SHARE = "FB_TW_SHARE";
        public static final String BONUS_SPIN = "BONUS_SPIN";
    }

    /**
     * Maps each product to a numeric spin state. States that match no case are left unchanged.
     */
    public List<ProductState> assignSpinStates(List<ProductState> states) {

        for (ProductState state : states) {

            RealmQuery<WinListItem> query = realm.b(WinListItem.class);
            query.a("product.id", state.getProduct().getId());
            WinListItem item = query.c();

            // Products with no stored item get 4 once countSelected reaches 10, the same total
            // used by countRemainingSpins. Otherwise they get 2.
            if (item == null) {

                // countSelected queries again on every loop pass.
                if (countSelected() >= 10) {
                    state.setType(4);
                } else {
                    state.setType(2);
                }

                continue;
            }

            switch (item.getSpinLabel()) {

                case ItemState.FB_SHARE:
                    state.setType(8);
                    break;

                case ItemState.TW_SHARE:
                    state.setType(9);
                    break;

                case ItemState.FB_TW_SHARE:
                    state.setType(10);
                    break;

                case ItemState.SELECTED:
                    state.setType(11);
                    break;

                case ItemState.SPINNABLE:
                    state.setType(3);
                    break;

                case ItemState.SPUN:
                    state.setType(4);
                    break;

                case ItemState.BONUS_SPIN:
                    state.setType(6);
                    break;
            }
        }

        return states;
    }

    public Realm getRealm() {
        return realm;
    }

    public void compactRealm() {
        // try-with-resources closes this separately opened instance and leaves the field
        // untouched.
        try (Realm transactionRealm = Realm.B()) {
            transactionRealm.a(r -> r.s());
        }
    }

    public static Observable<RealmResults<WinListItem>> observeSpinnableItems(Realm realm) {
        return realm
                .b(WinListItem.class).b("created", Sort.ASCENDING).g()
                .filter((Func1<RealmResults, Boolean>) RealmResults::isLoaded);
    }
}
