/*
 * Holds five public static int arrays of attribute resource ids, one array per field, with no
 * other code.
 */
package app.res.attrs;

public final class StyleableIds {
  public static final int[] themeAttrs = {
          16842960, 2130968975, 2130969045, 2130969058, 2130969252, 2130969540, 2130969541, 2130969542,
          2130969543, 2130969544, 2130969589
  };
  public static final int[] inputAttrs = {16842755, 16843245, 2130968641, 2130969490};
  public static final int[] buttonAttrs = {16844014, 2130968576, 2130969410, 2130969913};
  public static final int[] iconAttrs = {2130969685};
  public static final int[] viewAttrs = {16842753, 16842960, 2130969595};
}
