/*
 * Labels each wish-list item with a spin state, based on the first active promotion's bonus types
 * and on how many items across the list already used each share bonus. Bonus types are recognized
 * only by names containing "facebook share" or "twitter share". The labels are SPINNABLE,
 * BONUS_SPIN, FB_SHARE, TW_SHARE, FB_TW_SHARE and SPUN. Share labels also store the matching bonus
 * type id on the item. refreshSpinStates fetches promotions and the default wish list together,
 * labels the items and saves them through SpinRepository on the main thread.
 */
package com.gardania.sears.shopyourway.util;

import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.BonusSpinType;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.responses.ItemListResponse;
import com.gardania.sears.shopyourway.rest.responses.ListWithMetaResponse;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import io.realm.RealmList;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SpinStatusManager {

    public static List<WinListItem> assignSpinStates(ListWithMetaResponse winListItemResponse, ItemListResponse bonusConfigResponse) {

        // items is iterated directly, so the wish-list response must carry a non-null list.
        List<WinListItem> items = winListItemResponse.getData();

        List<Bonus> bonuses = bonusConfigResponse.getData();

        boolean fbAvailable = false;
        boolean twitterAvailable = false;

        // The ids stay -1 when no matching bonus type exists. They are copied only onto items
        // whose label offers that share.
        int twitterBonusTypeId = -1;

        int facebookBonusTypeId = -1;

        // Only the first promotion counts.
        if(bonuses != null && bonuses.size() > 0) {
            Bonus bonus = bonuses.get(0);
            if(bonus != null) {
                RealmList<BonusSpinType> availableBonusSpinTypes = bonus.getBonusSpinTypes();
                if (availableBonusSpinTypes != null) {
                    // If several types match, the last id wins. A name containing both phrases
                    // sets both networks.
                    for (BonusSpinType spinType : availableBonusSpinTypes) {
                        if (spinType.getName().toLowerCase().contains("facebook share")) {
                            facebookBonusTypeId = spinType.getId();
                            fbAvailable = true;
                        }
                        if (spinType.getName().toLowerCase().contains("twitter share")) {
                            twitterBonusTypeId = spinType.getId();
                            twitterAvailable = true;
                        }
                    }

                    int facebookSpinCount = 0;
                    int twitterSpinCount = 0;

                    // Counts the Facebook and Twitter shares applied over the whole list. Each
                    // match also records its type on the item, and the last match wins.
                    for (WinListItem item : items) {
                        RealmList<BonusSpinType> previousTypes = item.getBonusSpinTypesApplied();
                        for (BonusSpinType type : previousTypes) {
                            if (type.getName().toLowerCase().contains("facebook share")) {
                                facebookSpinCount++;
                                item.setFirstBonusType(type);
                            }
                            if (type.getName().toLowerCase().contains("twitter share")) {
                                twitterSpinCount++;
                                item.setSecondBonusType(type);
                            }
                        }
                    }

                    // Gives the slots left per network across the list. For example, a limit of 3
                    // with 2 Facebook shares applied leaves fbEntitiesLeft at 1, and a value of 0
                    // or less closes that network.
                    int bonusLimit = bonus.getProductLimitOrZero();
                    int fbEntitiesLeft = bonusLimit - facebookSpinCount;
                    int twitterEntitiesLeft = bonusLimit - twitterSpinCount;

                    for (WinListItem item : items) {
                        RealmList<BonusSpinType> spinTypes = item.getBonusSpinTypesApplied();
                        int existingSpins = spinTypes.size();
                        int bonusRemaining = item.getAvailableBonusEntries();
                        String spinStatus;
                        if (item.isSpinnable()) {
                            // A spinnable item with bonuses applied but none remaining is labeled
                            // plain SPINNABLE.
                            if (spinTypes.isEmpty() || bonusRemaining <= 0) {
                                spinStatus = "SPINNABLE";
                            } else {
                                spinStatus = "BONUS_SPIN";
                            }
                        } else {
                            // These hold the item's applied share types, recorded by the counting
                            // loop, or null when that share was not found there.
                            BonusSpinType fbType = item.getFirstBonusType();
                            BonusSpinType twitterType = item.getSecondBonusType();
                            // for bonus spins with both
                            if (fbEntitiesLeft > 0 && twitterEntitiesLeft > 0) {
                                if (fbAvailable && twitterAvailable) {
                                    // No bonus yet offers both shares, and one applied bonus
                                    // offers the other network. For example, only a Facebook share
                                    // applied gives TW_SHARE, and two or more applied gives SPUN.
                                    if (existingSpins == 0) {
                                        spinStatus = "FB_TW_SHARE";
                                    } else if (existingSpins == 1) {
                                        if (fbType != null) {
                                            spinStatus = "TW_SHARE";
                                        } else {
                                            spinStatus = "FB_SHARE";
                                        }
                                    } else {
                                        spinStatus = "SPUN";
                                    }
                                } else if (!fbAvailable) {
                                    // When Facebook is not offered, only an item with no bonus
                                    // applied gets TW_SHARE.
                                    if (twitterAvailable && existingSpins == 0) {
                                        spinStatus = "TW_SHARE";
                                    } else {
                                        spinStatus = "SPUN";
                                    }
                                } else {
                                    // When only Facebook is offered, only an item with no bonus
                                    // applied gets FB_SHARE.
                                    if (existingSpins == 0) {
                                        spinStatus = "FB_SHARE";
                                    } else {
                                        spinStatus = "SPUN";
                                    }
                                }
                            } else if (fbEntitiesLeft <= 0) {
                                // Facebook's slots are used up, so only Twitter can be offered,
                                // and only when it still has slots. With both networks offered,
                                // one applied bonus that is not a Twitter share still allows
                                // TW_SHARE.
                                if (twitterEntitiesLeft > 0) {
                                    if (fbAvailable && twitterAvailable) {
                                        if (existingSpins == 0) {
                                            spinStatus = "TW_SHARE";
                                        } else if (existingSpins == 1 && twitterType == null) {
                                            spinStatus = "TW_SHARE";
                                        } else {
                                            spinStatus = "SPUN";
                                        }
                                    } else if (twitterAvailable && existingSpins == 0) {
                                        spinStatus = "TW_SHARE";
                                    } else {
                                        spinStatus = "SPUN";
                                    }
                                } else {
                                    spinStatus = "SPUN";
                                }
                            } else {
                                // Twitter's slots are used up while Facebook's are open, which
                                // mirrors the branch above with FB_SHARE.
                                if (fbAvailable && twitterAvailable) {
                                    if (existingSpins == 0 || (existingSpins == 1 && fbType == null)) {
                                        spinStatus = "FB_SHARE";
                                    } else {
                                        spinStatus = "SPUN";
                                    }
                                } else if (fbAvailable && existingSpins == 0){
                                    spinStatus = "FB_SHARE";
                                } else {
                                    spinStatus = "SPUN";
                                }
                            }
                        }
                        item.setSpinLabel(spinStatus);
                        // The switch on a String compares with equals. SPINNABLE, BONUS_SPIN and
                        // SPUN set no ids.
                        switch (spinStatus) {
                            case "FB_SHARE":
                                item.setFacebookBonusTypeId(facebookBonusTypeId);
                                break;
                            case "TW_SHARE":
                                item.setTwitterBonusTypeId(twitterBonusTypeId);
                                break;
                            case "FB_TW_SHARE":
                                item.setFacebookBonusTypeId(facebookBonusTypeId);
                                item.setTwitterBonusTypeId(twitterBonusTypeId);
                                break;
                        }
                    }
                    return items;
                }
            }
        }
        // Reached when there is no promotion, no first bonus or no bonus-type list. Items are then
        // labeled only by isSpinnable.
        for (WinListItem item : items) {
            String spinStatus = item.isSpinnable() ? "SPINNABLE" : "SPUN";
            item.setSpinLabel(spinStatus);
        }
        return items;
    }

    public static void refreshSpinStates() {
        // The default list is read once, and the wish-list fetch is made for that category.
        final Category categoryId = SpinRepository.getInstance().getDefaultList();
        // zip pairs one result from each call. The combiner receives promotions first, so it swaps
        // the arguments for assignSpinStates. A failure in either call is ignored, leaving the
        // stored items unchanged.
        rx.Observable.zip(WinItApiCalls.fetchActivePromotions(), WinItApiCalls.fetchWishlist(categoryId, false),
                (itemListResponse,  listWithMetaResponse) -> assignSpinStates(listWithMetaResponse, itemListResponse))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> SpinRepository.getInstance().saveItems(items),
                        throwable -> {});
    }

}
