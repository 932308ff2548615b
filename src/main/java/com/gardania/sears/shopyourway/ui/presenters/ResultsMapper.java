package com.gardania.sears.shopyourway.ui.presenters;

import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless mapper. The input must be a List; it is passed to
 * SpinRepository.assignSpinStates and the same list object is returned.
 */
public final class ResultsMapper implements Func1 {

    public static final ResultsMapper INSTANCE = new ResultsMapper();

    private ResultsMapper() {
    }

    @Override
    public final Object call(Object value) {
        List list = (List) value;
        SpinRepository.getInstance().assignSpinStates(list);
        return list;
    }
}
