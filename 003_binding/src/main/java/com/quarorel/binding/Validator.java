package com.quarorel.binding;

/**
 * Validator knows how to validate a specific value or a set of values/conditions.
 *
 */
public interface Validator {
    /**
     * MapBinder.validate calls this once per call, in registration order.
     */
    public ValidationResult validate();
}
