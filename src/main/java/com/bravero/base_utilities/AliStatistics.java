package com.bravero.base_utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the verification statistics hook the SMS code page calls: it only records when it was
 * called (the statistics service is not part of the app).
 */
public class AliStatistics {
    private static final List<Long> records = Collections.synchronizedList(new ArrayList<>());

    private AliStatistics() {
    }

    public static void record() {
        records.add(System.currentTimeMillis());
    }

    public static List<Long> getRecords() {
        return new ArrayList<>(records);
    }
}
