/*
 * Collects named comparison checks in registration order and derives an overall verdict, a failure
 * summary and a JSON report from them. Subclasses register each check with add in their
 * constructor; checksPassed, resultDescription and toJson then all walk the same ordered map. Only
 * a FAILED result counts against the verdict, so every other result passes.
 */
package com.belritra.datacapture.id.internal.module.verification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The checks of a comparison verifier, by their name, and what they add up to: passed unless a
 * check failed.
 */
public abstract class NativeComparisonResult {
    private final String otherValueKey;
    /**
     * LinkedHashMap keeps registration order; adding an existing name replaces its check but keeps
     * its first position.
     */
    private final Map<String, NativeComparisonCheck<?>> checks = new LinkedHashMap<>();

    /** @param otherValueKey the JSON key of each check's value from the other zone */
    protected NativeComparisonResult(String otherValueKey) {
        this.otherValueKey = otherValueKey;
    }

    /**
     * Returns its argument so a subclass can register and store a check in one expression.
     */
    protected <T> NativeComparisonCheck<T> add(String name, NativeComparisonCheck<T> check) {
        checks.put(name, check);
        return check;
    }

    public boolean checksPassed() {
        for (NativeComparisonCheck<?> check : checks.values()) {
            if (check.getResult() == NativeComparisonCheck.Result.FAILED) return false;
        }
        return true;
    }

    /** "All checks passed." or the description of each failed check. */
    public String resultDescription() {
        List<String> failed = new ArrayList<>();
        for (NativeComparisonCheck<?> check : checks.values()) {
            if (check.getResult() == NativeComparisonCheck.Result.FAILED) {
                failed.add(check.getResultDescription());
            }
        }
        // Example: failed checks described as "A." and "B." give "A. B."; no failed check gives
        // the fixed sentence, including when no check is registered.
        return failed.isEmpty() ? "All checks passed." : String.join(" ", failed);
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject()
                    .put("checksPassed", checksPassed())
                    .put("resultDescription", resultDescription());
            // Check entries follow the two summary keys, each under its registered name.
            for (Map.Entry<String, NativeComparisonCheck<?>> check : checks.entrySet()) {
                json.put(check.getKey(), check.getValue().toJson(otherValueKey));
            }
            return json.toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and callers need no handler.
            throw new IllegalStateException(e);
        }
    }
}
