/*
 * Keeps the app's Realm-backed spin data behind one shared instance that opens the default Realm
 * once: win-list items and their products, settings bundles, wheel styling, bonus sessions, screen
 * history and giveaways. Most reads return detached copies through copyFromRealm. Static helpers
 * take a caller's Realm instead of the shared one. Writes run in synchronous transactions, except
 * addItem, which writes asynchronously. Each item's spinLabel holds one of the ItemState strings,
 * and those labels drive the remaining-spin count and the view types set by assignSpinStates.
 */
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

public class SpinRepository {

    /**
     * Shared instance, created by the first getInstance call and returned by every later one.
     */
    private static SpinRepository instance;

    /**
     * Default Realm opened in the constructor. Realm instances are confined to the thread that
     * opened them, so the non-static methods belong on that thread.
     */
    private Realm realm;

    public static SpinRepository getInstance() {

        if (instance == null) instance = new SpinRepository();

        return instance;
    }

    /**
     * Opens the default Realm at schema version 10. On the first run the cleared flag is still
     * false, so the code sets it and lets Realm wipe the file on any schema mismatch; later runs
     * migrate with SpinMigration instead. If opening throws, the file and the default
     * configuration are deleted, and a wipe-on-mismatch configuration is installed and opened
     * again. An error from that second open escapes the constructor.
     */
    private SpinRepository() {

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(10);

        if (AppSettings.hasClearedRealm()) {

            builder.migration(new SpinMigration());
        } else {
            AppSettings.setHasClearedRealm(true);
            builder.deleteRealmIfMigrationNeeded();
        }

        RealmConfiguration configuration = builder.build();
        Realm.setDefaultConfiguration(configuration);

        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            if (realm != null) realm.close();

            try {
                Realm.deleteRealm(configuration);
                Realm.removeDefaultConfiguration();
            } catch (Exception ignored) {
            }

            // retry

            builder = new RealmConfiguration.Builder();
            builder.schemaVersion(10);
            AppSettings.setHasClearedRealm(true);
            builder.deleteRealmIfMigrationNeeded();
            configuration = builder.build();
            Realm.setDefaultConfiguration(configuration);
            realm = Realm.getDefaultInstance();
        }
    }

    /**
     * Returns a detached copy of the first Category, or null when none exists. Callers can read
     * the copy after this Realm closes, but edits to it are not saved.
     */
    public static Category findDefaultList(Realm realm) {
        Category list = realm.where(Category.class).findFirst();

        if (list != null) return realm.copyFromRealm(list);

        return null;
    }

    /**
     * Async sorted query whose observable emits on every change to WinListItem rows. The filter
     * drops the emission made before the first load completes.
     */
    public Observable<RealmResults<WinListItem>> observeSpinItems() {

        return realm
                .where(WinListItem.class).findAllSortedAsync("created", Sort.ASCENDING).asObservable()
                .filter(RealmResults::isLoaded);

    }

    public List<WinListItem> listSpinItemsByCreated() {
        return realm.copyFromRealm(realm.where(WinListItem.class).findAllSorted("created", Sort.ASCENDING));
    }

    /**
     * Same lookup as findDefaultList, but on the repository's own Realm.
     */
    public Category getDefaultList() {

        Category list = realm.where(Category.class).findFirst();
        if (list != null) return realm.copyFromRealm(list);
        return null;
    }

    public AdBundle getSettings() {

        AdBundle settings = realm.where(AdBundle.class).findFirst();

        if (settings != null) return realm.copyFromRealm(settings);

        return null;
    }

    /**
     * Reads the same first AdBundle as getSettings.
     */
    public AdBundle getLoginSettings() {

        AdBundle settings = realm.where(AdBundle.class).findFirst();

        if (settings != null) return realm.copyFromRealm(settings);

        return null;
    }

    /**
     * Counts synchronously over all items, using the same rule as observeRemainingSpins.
     */
    public int getRemainingSpins() {

        RealmResults<WinListItem> items = findAllSpinItems();
        return countRemainingSpins(items);
    }

    /**
     * Recomputes the count each time the live results change.
     */
    public Observable<Integer> observeRemainingSpins() {

        return findAllSpinItems().asObservable()
                .map(winListItems -> countRemainingSpins(winListItems));
    }

    /**
     * Subtracts the items already spun or shared from a fixed allowance of 10. Example: 2 SPUN, 1
     * FB_SHARE and 4 SPINNABLE items give 10 - 3 = 7. The result goes negative once more than 10
     * items are counted.
     */
    private int countRemainingSpins(RealmResults<WinListItem> items) {

        int count = 0;
        int total = 10;

        for (WinListItem item : items) {

            if (!isSharedOrSpun(item)) continue;
            count++;
        }

        return total - count;
    }

    /**
     * Exact string match against the four spun or shared labels; SELECTED, SPINNABLE and
     * BONUS_SPIN items count as unused.
     */
    private static boolean isSharedOrSpun(WinListItem item) {

        String state = item.getSpinLabel();

        return (state.equals(ItemState.SPUN)
                || state.equals(ItemState.FB_SHARE)
                || state.equals(ItemState.FB_TW_SHARE)
                || state.equals(ItemState.TW_SHARE));
    }

    /**
     * Live, unsorted results that update as the Realm changes.
     */
    public RealmResults<WinListItem> findAllSpinItems() {
        return realm.where(WinListItem.class).findAll();
    }

    /**
     * Counts by the boolean spinnable field, not by spinLabel.
     */
    public long countSpinnable() {
        return realm.where(WinListItem.class).equalTo("spinnable", true).count();
    }

    /**
     * First removes SELECTED items in their own synchronous transaction, then builds and stores
     * the new item on a background Realm. The success or error callback runs once the async write
     * ends. The created field is the current time in milliseconds as a string, the key the sorted
     * queries use.
     */
    public void addItem(Product product, String state, int bonusRetry, Realm.Transaction.OnSuccess success, Realm.Transaction.OnError error) {

        deleteSelectedItems();

        realm.executeTransactionAsync(r -> {
            WinListItem item = new WinListItem();
            item.setProduct(product);
            item.setUserId(UiUtils.getUserId());
            item.setCreated("" + System.currentTimeMillis());
            item.setSpinLabel(state);
            item.realmSet$availableBonusEntries(bonusRetry);
            r.copyToRealm(item);
        }, success, error);
    }

    public void addSpinnable(Product product, Realm.Transaction.OnSuccess success, Realm.Transaction.OnError error) {

        // New spinnable items start with 3 bonus entries.
        addItem(product, ItemState.SPINNABLE, 3, success, error);
    }

    /**
     * insertOrUpdate overwrites stored rows that share a primary key with an item in the list and
     * inserts the rest.
     */
    public void saveItems(List<WinListItem> items) {

        realm.executeTransaction(r -> r.insertOrUpdate(items));
    }

    /**
     * Deletes every item and every product, then inserts the new list, all in one transaction, so
     * listeners see a single change.
     */
    public static void replaceSpinnableItems(Realm realm, List<WinListItem> spinnableItems) {

        realm.executeTransaction(r -> {

            r.where(WinListItem.class).findAll().deleteAllFromRealm();
            r.where(Product.class).findAll().deleteAllFromRealm();
            r.insert(spinnableItems);
        });
    }

    /**
     * Returns the live managed object matched through the product link, or null. It stays valid
     * only while that Realm is open.
     */
    public static WinListItem findItemByProduct(Realm realm, String id) {

        RealmQuery<WinListItem> query = realm.where(WinListItem.class);
        query.equalTo("product.id", id);
        return query.findFirst();
    }

    /**
     * Runs on the Realm passed in. The linked product's spinnable flag is always cleared, while
     * the item's own flag takes isSpinnable. An unknown id changes nothing.
     */
    public void updateItemState(Realm realm, String id, boolean isSpinnable, String state) {

        realm.executeTransaction(r -> {

            RealmQuery<WinListItem> query = r.where(WinListItem.class);
            query.equalTo("product.id", id);
            WinListItem item = query.findFirst();

            if (item != null) {
                item.getProduct().setSpinnable(false);
                item.setSpinLabel(state);
                item.realmSet$spinnable(isSpinnable);
            }
        });
    }

    /**
     * Detached copy of the item whose product has this id, or null.
     */
    public WinListItem queryItemByProductId(String id) {

        RealmQuery<WinListItem> query = realm.where(WinListItem.class);
        query.equalTo("product.id", id);

        WinListItem item = query.findFirst();
        if (item == null) return null;

        return realm.copyFromRealm(item);
    }

    public WinListItem copyItemByProductId(String productId) {

        WinListItem item = findItemByProductId(productId);

        if (item == null) return null;

        return realm.copyFromRealm(item);
    }

    /**
     * Live managed result, unlike the two copying lookups above.
     */
    public WinListItem findItemByProductId(String productId) {

        RealmQuery<WinListItem> query = realm.where(WinListItem.class);
        query.equalTo("product.id", productId);
        return query.findFirst();
    }

    /**
     * item must be a managed object from this repository's Realm, since deleteFromRealm works only
     * on managed objects.
     */
    public void consumeItem(WinListItem item) {

        realm.executeTransaction(r -> item.deleteFromRealm());
    }

    public void consumeItemForProduct(Product product) {

        // The lookup happens outside the lambda. An unknown product id leaves item null, and
        // nothing is deleted.
        WinListItem item = findItemByProductId(product.getId());
        if (item == null) return;
        realm.executeTransaction(r -> item.deleteFromRealm());
    }

    public void consumeItemByProductId(String id) {
        realm.executeTransaction(r -> {

            RealmQuery<WinListItem> query = r.where(WinListItem.class);
            query.equalTo("product.id", id);
            WinListItem item = query.findFirst();
            // An id that matches no item deletes nothing.
            if (item != null) item.deleteFromRealm();
        });
    }

    /**
     * Matches by id inside the transaction, so a detached copy can be passed in.
     */
    public void setItemStatus(WinListItem item, String state) {

        realm.executeTransaction(r -> {

            RealmQuery<WinListItem> query = r.where(WinListItem.class);
            query.equalTo("id", Integer.valueOf(item.getId()));
            WinListItem stored = query.findFirst();
            // An id with no stored row is skipped, as in deleteItem.
            if (stored != null) stored.setSpinLabel(state);
        });
    }

    public void saveReward(Label reward) {

        realm.executeTransaction(r -> r.insertOrUpdate(reward));
    }

    /**
     * Same id lookup as setItemStatus.
     */
    public void deleteItem(WinListItem item) {

        realm.executeTransaction(r -> {

            RealmQuery<WinListItem> query = r.where(WinListItem.class);
            query.equalTo("id", Integer.valueOf(item.getId()));
            WinListItem stored = query.findFirst();

            if (stored != null) stored.deleteFromRealm();
        });
    }

    /**
     * The query uses beginsWith, so any label that starts with SELECTED matches, not only the
     * exact constant.
     */
    public void deleteSelectedItems() {

        RealmQuery<WinListItem> query = realm.where(WinListItem.class);
        query.beginsWith("spinLabel", ItemState.SELECTED);
        RealmResults<WinListItem> items = query.findAll();

        realm.executeTransaction(r -> items.deleteAllFromRealm());
    }

    public void clearGiveaways() {

        realm.executeTransaction(r -> {

            r.where(Giveaway.class).findAll().deleteAllFromRealm();
        });
    }

    /**
     * Deletes only the first stored AdBundle before inserting the new one, in one transaction.
     */
    public static void replaceSettings(Realm realm, AdBundle settings) {

        realm.executeTransaction(r -> {

            AdBundle lastSettings = r.where(AdBundle.class).findFirst();
            if (lastSettings != null) lastSettings.deleteFromRealm();

            r.insert(settings);
        });
    }

    /**
     * Detached copy of the first stored theme, or null.
     */
    public static SpinWheelTheme findSpinWheel(Realm realm) {

        SpinWheelTheme theme = realm.where(SpinWheelTheme.class).findFirst();

        if (theme != null) return realm.copyFromRealm(theme);

        return null;
    }

    public static SpinWheelStyle findSpinState(Realm realm) {

        SpinWheelStyle state = realm.where(SpinWheelStyle.class).findFirst();

        if (state != null) return realm.copyFromRealm(state);

        return null;
    }

    public com.gardania.sears.shopyourway.model.AppSettings getAppSettings() {

        // Returns the row as found, without the realm.copyFromRealm call the other getters apply.
        return realm.where(com.gardania.sears.shopyourway.model.AppSettings.class).findFirst();
    }

    /**
     * Deletes all bonus sessions, wheel styles and wheel themes in one transaction.
     */
    public void clearSpinData() {

        realm.executeTransaction(r -> {

            r.where(Bonus.class).findAll().deleteAllFromRealm();
            r.where(SpinWheelStyle.class).findAll().deleteAllFromRealm();
            r.where(SpinWheelTheme.class).findAll().deleteAllFromRealm();
        });
    }

    /**
     * insertOrUpdate replaces a stored style with the same primary key.
     */
    public static void saveSpinState(Realm realm, SpinWheelStyle state) {

        realm.executeTransaction(r -> r.insertOrUpdate(state));
    }

    public static void saveSpinWheel(Realm realm, SpinWheelTheme wheel) {

        realm.executeTransaction(r -> r.insertOrUpdate(wheel));
    }

    /**
     * Clears the same three classes as clearSpinData and inserts the new session in the same
     * transaction, so the new session is the only Bonus row afterward.
     */
    public void saveSpinSession(Bonus session) {

        realm.executeTransaction(r -> {

            r.where(Bonus.class).findAll().deleteAllFromRealm();
            r.where(SpinWheelStyle.class).findAll().deleteAllFromRealm();
            r.where(SpinWheelTheme.class).findAll().deleteAllFromRealm();
            r.insert(session);
        });
    }

    public Bonus getSpinSession() {

        Bonus session = realm.where(Bonus.class).findFirst();

        if (session != null) return realm.copyFromRealm(session);

        return null;
    }

    /**
     * The delete and the insert run as two transactions, so a listener between them can see no
     * screen state at all.
     */
    public void saveSpinHistory(SpinScreenState screen) {
        deleteSpinHistory();
        realm.executeTransaction(r -> r.insertOrUpdate(screen));
    }

    public SpinScreenState getSpinHistory() {

        SpinScreenState screen = realm.where(SpinScreenState.class).findFirst();

        if (screen != null) return realm.copyFromRealm(screen);

        return null;
    }

    public void deleteSpinHistory() {

        realm.executeTransaction(r -> {

            r.where(SpinScreenState.class).findAll().deleteAllFromRealm();
        });
    }

    public Profile getProfile() {

        Profile profile = realm.where(Profile.class).findFirst();
        if (profile == null) return null;

        return realm.copyFromRealm(profile);
    }

    public List<Giveaway> listGiveaways() {

        return realm.copyFromRealm(realm.where(Giveaway.class).findAll());
    }

    /**
     * Builds a screen state from the response and, when given, the pending item; the title is set
     * to the product id only when the item has a product. Saving replaces any earlier screen
     * state.
     */
    public void recordSpinResult(SpinResponse response, WinListItem pendingItem) {

        SpinScreenState screen = new SpinScreenState();
        screen.setSpinResponse(response);

        if (pendingItem != null) {
            screen.setSpinResult(pendingItem);

            if (pendingItem.getProduct() != null) screen.setTitle(pendingItem.getProduct().getId());
        }

        saveSpinHistory(screen);
    }

    /**
     * Does the work of replaceSpinnableItems and replaceSettings in a single transaction, so items
     * and settings change together.
     */
    public static void replaceItemsAndSettings(Realm realm, List<WinListItem> items, AdBundle settings) {

        realm.executeTransaction(r -> {

            r.where(WinListItem.class).findAll().deleteAllFromRealm();
            r.where(Product.class).findAll().deleteAllFromRealm();

            r.insert(items);

            AdBundle lastSettings = r.where(AdBundle.class).findFirst();
            if (lastSettings != null) lastSettings.deleteFromRealm();
            r.insert(settings);

        });
    }

    /**
     * Returns detached copies of every item whose label is anything other than SELECTED.
     */
    public List<WinListItem> listSelectedItems() {
        RealmQuery<WinListItem> query = realm.where(WinListItem.class);
        query.notEqualTo("spinLabel", ItemState.SELECTED);
        // Sort keys pair by position: spinnable descending first, then created descending within
        // each.
        RealmResults<WinListItem> items = query.findAllSorted(
                new String[]{"spinnable", "created"},
                new Sort[]{Sort.DESCENDING, Sort.DESCENDING});

        return realm.copyFromRealm(items);
    }

    /**
     * Counts items whose label is not SELECTED, the same set listSelectedItems returns.
     */
    public int countSelected() {
        RealmQuery<WinListItem> query = realm.where(WinListItem.class);
        query.notEqualTo("spinLabel", ItemState.SELECTED);
        return query.findAll().size();
    }

    /**
     * Label strings stored in each item's spinLabel field; queries and the switch in
     * assignSpinStates compare against these exact values.
     */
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
     * Sets a view type on each state in place and returns the same list. A product with no stored
     * item gets 4 when 10 or more non-SELECTED items exist, and 2 otherwise; for example, 10 such
     * items make every product without a stored item type 4. Stored items map by label, and a
     * label outside the switch leaves the type unchanged.
     */
    public List<ProductState> assignSpinStates(List<ProductState> states) {

        for (ProductState state : states) {

            RealmQuery<WinListItem> query = realm.where(WinListItem.class);
            query.equalTo("product.id", state.getProduct().getId());
            WinListItem item = query.findFirst();

            if (item == null) {

                // countSelected reruns its query for each product that has no stored item.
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

    /**
     * Exposes the shared Realm. Closing it would break every later instance method, since they all
     * keep using it.
     */
    public Realm getRealm() {
        return realm;
    }

    /**
     * Opens a separate default instance that try-with-resources closes afterward, and deletes
     * every object of every class.
     */
    public void deleteAll() {
        try (Realm transactionRealm = Realm.getDefaultInstance()) {
            transactionRealm.executeTransaction(r -> r.deleteAll());
        }
    }

    /**
     * Same sorted async stream as observeSpinItems, on a Realm the caller supplies.
     */
    public static Observable<RealmResults<WinListItem>> observeSpinnableItems(Realm realm) {
        return realm
                .where(WinListItem.class).findAllSortedAsync("created", Sort.ASCENDING).asObservable()
                .filter(RealmResults::isLoaded);
    }
}
