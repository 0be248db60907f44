package com.welsavex.base;

import java.util.IdentityHashMap;
import java.util.Map;

/** Gives each anchor a position variable and fixes variables to values. */
public class ConstraintSolver {
    /** A solved position. */
    public static final class Variable {
        public int value;
    }

    /**
     * Keyed by identity, so every anchor object gets its own variable.
     */
    private final Map<ConstraintAnchor, Variable> variables = new IdentityHashMap<>();

    /** The anchor's variable, created on first use. */
    public Variable resolveAnchor(ConstraintAnchor anchor) {
        Variable variable = variables.get(anchor);
        if (variable == null) {
            variable = new Variable();
            variables.put(anchor, variable);
        }
        return variable;
    }

    public void addEquality(Variable variable, int value) {
        // Sets the value at once, and a later call overwrites it. No system of equations is
        // solved.
        variable.value = value;
    }
}
