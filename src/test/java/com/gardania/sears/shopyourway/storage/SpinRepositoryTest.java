/*
 * Tests SpinRepository, the singleton local store of Win List items: listing by creation time,
 * status labels, selection, spinnable counts, deletion and the observable of remaining spins.
 * Because the singleton and its store outlive each test, setUp empties them with deleteAll before
 * seeding three items that differ in created value, label and spinnable flag. Items are built in
 * memory by item and handed to saveItems; the assertions then compare product ids in the order the
 * repository returns them.
 */
package com.gardania.sears.shopyourway.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.storage.SpinRepository.ItemState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class SpinRepositoryTest {

    private SpinRepository repository;

    @Before
    public void setUp() {
        repository = SpinRepository.getInstance();
        repository.deleteAll();
        // Seed: p1 created 100 and SPUN, p2 created 300, SPINNABLE and spinnable, p3 created 200
        // and SELECTED.
        repository.saveItems(Arrays.asList(
                item(1, "p1", "100", ItemState.SPUN, false),
                item(2, "p2", "300", ItemState.SPINNABLE, true),
                item(3, "p3", "200", ItemState.SELECTED, false)));
    }

    private static WinListItem item(int id, String productId, String created, String state, boolean spinnable) {
        Product product = new Product();
        product.setId(productId);
        WinListItem item = new WinListItem();
        item.setId(id);
        item.setProduct(product);
        item.setCreated(created);
        item.setSpinLabel(state);
        // Sets the spinnable flag through the Realm accessor, which has no plain setter.
        item.realmSet$spinnable(spinnable);
        return item;
    }

    private static List<String> productIds(List<WinListItem> items) {
        List<String> ids = new ArrayList<>();
        for (WinListItem item : items) ids.add(item.getProduct().getId());
        return ids;
    }

    @Test
    public void savesQueriesUpdatesAndDeletesItems() {
        // Ordered by created value, smallest first: 100, 200, 300 gives p1, p3, p2.
        assertEquals(Arrays.asList("p1", "p3", "p2"), productIds(repository.listSpinItemsByCreated()));

        repository.setItemStatus(repository.findItemByProductId("p2"), ItemState.FB_SHARE);
        assertEquals(ItemState.FB_SHARE, repository.queryItemByProductId("p2").getSpinLabel());

        // copyItemByProductId hands back an item that deleteItem accepts; afterwards the lookup by
        // product id finds nothing.
        repository.deleteItem(repository.copyItemByProductId("p1"));
        assertNull(repository.findItemByProductId("p1"));
        assertEquals(2, repository.findAllSpinItems().size());
    }

    @Test
    public void remainingSpinsAreEmittedAfterEachChange() {
        List<Integer> remaining = new ArrayList<>();
        // Each value the observable emits while subscribed is collected into remaining.
        Subscription subscription = repository.observeRemainingSpins().subscribe(remaining::add);

        repository.setItemStatus(repository.findItemByProductId("p2"), ItemState.SPUN);
        repository.consumeItemByProductId("p1");
        // The p3 change after unsubscribing must add no value, so the list ends after the consume.
        subscription.unsubscribe();
        repository.setItemStatus(repository.findItemByProductId("p3"), ItemState.SPUN);

        assertEquals(Arrays.asList(9, 8, 9), remaining);
    }

    @Test
    public void selectedListLeavesOutSelectedItemsAndPutsSpinnableFirst() {
        // p3 is SELECTED and is left out; p2 is spinnable and comes before p1.
        assertEquals(Arrays.asList("p2", "p1"), productIds(repository.listSelectedItems()));
        assertEquals(2, repository.countSelected());

        repository.deleteSelectedItems();
        assertEquals(1, repository.countSpinnable());
        // The store drops from three items to two, and one spinnable item remains.
        assertEquals(2, repository.findAllSpinItems().size());
    }

    @Test
    public void unknownIdsLeaveTheStoreAsItIs() {
        Product product = new Product();
        product.setId("p9");
        // Consuming a product id not in the store must neither throw nor change anything.
        repository.consumeItemForProduct(product);
        repository.consumeItemByProductId("p9");
        WinListItem deleted = repository.copyItemByProductId("p1");
        repository.deleteItem(deleted);
        // Setting the status of an item already deleted must not bring it back.
        repository.setItemStatus(deleted, ItemState.SPUN);
        // Only p1 is gone, and p3 and p2 keep their created order.
        assertEquals(Arrays.asList("p3", "p2"), productIds(repository.listSpinItemsByCreated()));
    }
}
