/*
 * Builds one comparison result from two zone values through the dates, texts or names factories.
 * Each factory decides whether the values match in its own way and passes that decision to the
 * private constructor. The constructor fixes the result and its description once. toJson then
 * writes the finished check under a key for the other value that the caller chooses.
 */
package com.belritra.datacapture.id.internal.module.verification;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One check of a comparison verifier: the VIZ value, the value of the other zone (MRZ or barcode)
 * and whether they match. Skipped when either value is missing (null, or blank text).
 */
public final class NativeComparisonCheck<T> {
    public enum Result { PASSED, FAILED, SKIPPED }

    private final T vizValue;
    private final T otherValue;
    private final Result result;
    private final String resultDescription;

    private NativeComparisonCheck(String subject, String otherZone, T vizValue, T otherValue, boolean match) {
        this.vizValue = vizValue;
        this.otherValue = otherValue;
        // A missing value outranks the match flag: if either side is null, the check is SKIPPED
        // even when match is true.
        if (vizValue == null || otherValue == null) {
            result = Result.SKIPPED;
            // The description names every missing side. For example, with subject "Dates of
            // birth", otherZone "MRZ" and only the VIZ value null, it reads "Dates of birth not
            // compared: missing in the VIZ."
            String missingIn = vizValue == null && otherValue == null ? "the VIZ and the " + otherZone
                    : vizValue == null ? "the VIZ" : "the " + otherZone;
            resultDescription = subject + " not compared: missing in " + missingIn + ".";
        } else {
            result = match ? Result.PASSED : Result.FAILED;
            resultDescription = subject + (match ? " match." : " do not match.");
        }
    }

    /** Dates match when their day, month and year are the same. */
    public static NativeComparisonCheck<NativeDate> dates(
            String subject, String otherZone, NativeDate vizValue, NativeDate otherValue) {
        return new NativeComparisonCheck<>(subject, otherZone, vizValue, otherValue,
                vizValue != null && vizValue.equals(otherValue));
    }

    /** Texts match when they are the same apart from surrounding spaces. */
    public static NativeComparisonCheck<String> texts(
            String subject, String otherZone, String vizValue, String otherValue) {
        // Blank or null texts become null first, so "  " compared against "X" is SKIPPED rather
        // than FAILED.
        String viz = orNull(vizValue);
        String other = orNull(otherValue);
        return new NativeComparisonCheck<>(subject, otherZone, viz, other,
                viz != null && other != null && viz.trim().equals(other.trim()));
    }

    /** Names match when they are the same whatever their letter case and spacing. */
    public static NativeComparisonCheck<String> names(
            String subject, String otherZone, String vizValue, String otherValue) {
        String viz = orNull(vizValue);
        String other = orNull(otherValue);
        // For example, " Ab  cd " and "AB CD" both normalize to "AB CD" and pass. The stored
        // values keep their original spacing.
        return new NativeComparisonCheck<>(subject, otherZone, viz, other,
                viz != null && other != null && normalized(viz).equals(normalized(other)));
    }

    private static String orNull(String value) {
        // Only whitespace counts as blank, so a value such as "<" or "0" counts as present.
        return value == null || value.trim().isEmpty() ? null : value;
    }

    private static String normalized(String name) {
        // Locale.ROOT keeps the upper-casing independent of the default locale, which could
        // otherwise change how some letters such as "i" are upper-cased.
        return name.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
    }

    public T getVizValue() { return vizValue; }

    public T getOtherValue() { return otherValue; }

    public Result getResult() { return result; }

    public String getResultDescription() { return resultDescription; }

    /**
     * The result is written by its enum name, such as "SKIPPED", and the other value goes under
     * the key the caller passes.
     */
    JSONObject toJson(String otherValueKey) throws JSONException {
        return new JSONObject()
                .put("vizValue", jsonValue(vizValue))
                .put(otherValueKey, jsonValue(otherValue))
                .put("checkResult", result.name())
                .put("resultDescription", resultDescription);
    }

    private static Object jsonValue(Object value) throws JSONException {
        if (value instanceof NativeDate) {
            NativeDate date = (NativeDate) value;
            return new JSONObject().put("day", date.getDay()).put("month", date.getMonth())
                    .put("year", date.getYear());
        }
        // Missing values are written as JSON null so that both keys are always present. A date
        // becomes a {day, month, year} object, and other values go in as they are.
        return value == null ? JSONObject.NULL : value;
    }
}
