package com.welsavex.base;

/** One edge of a layout widget: its margin and, once solved, its position variable. */
public class ConstraintAnchor {
    public int margin;
    /**
     * Null until assigned. ConstraintSolver.resolveAnchor gives one variable per anchor object.
     */
    public ConstraintSolver.Variable resolvedPosition;
}
