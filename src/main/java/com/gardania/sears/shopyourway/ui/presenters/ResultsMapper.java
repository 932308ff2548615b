package com.gardania.sears.shopyourway.ui.presenters;

import java.util.List;

import rx.s.o;

/**
 * Shared stateless mapper. The input must be a List; it is passed to
 * ProductListPresenter.prepareItems and the same list object is returned.
 */
public final class ResultsMapper implements o {

    public static final ResultsMapper INSTANCE = new ResultsMapper();

    private ResultsMapper() {
    }

    @Override
    public final Object a(Object value) {
        List list = (List) value;
        ProductListPresenter.prepareItems(list);
        return list;
    }
}
