/*
 * Static table from integer binding variable ids to variable names, filled once when the class
 * loads and then read by id lookup.
 */
package app.bindings;

import android.util.SparseArray;

// Data binding variable ids mapped to their names.
public abstract class BindingVariableNames
{
    /**
     * Capacity 11 matches the ids 0 to 10, so filling never grows the array; get on any other id
     * yields null.
     */
    public static final SparseArray<String> variableNames = new SparseArray<>(11);
    
    static {
        BindingVariableNames.variableNames.put(0, "_all");
        BindingVariableNames.variableNames.put(1, "icon");
        BindingVariableNames.variableNames.put(2, "onClick");
        BindingVariableNames.variableNames.put(3, "showArrow");
        BindingVariableNames.variableNames.put(4, "showDivider");
        BindingVariableNames.variableNames.put(5, "showValue");
        BindingVariableNames.variableNames.put(6, "title");
        BindingVariableNames.variableNames.put(7, "titleColor");
        BindingVariableNames.variableNames.put(8, "value");
        BindingVariableNames.variableNames.put(9, "valueColor");
        BindingVariableNames.variableNames.put(10, "viewModel");
    }
}
