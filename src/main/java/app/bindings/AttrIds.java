/*
 * Holds two fixed int arrays of attribute resource ids, set once in the static initializer.
 */
package app.bindings;

// Arrays of attribute resource ids.
public abstract class AttrIds
{
    public static final int[] styleAttrIds;
    public static final int[] themeAttrIds;
    
    static {
        themeAttrIds = new int[] { 2130904235, 2130904259 };
        styleAttrIds = new int[] { 2130903657 };
    }
}
