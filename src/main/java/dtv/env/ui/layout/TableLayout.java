package dtv.env.ui.layout;

/**
 * The dtv.env table layout: the sizes and "col,row" constraints of info.clearthought's TableLayout.
 */
public class TableLayout extends info.clearthought.layout.TableLayout {
   private static final long serialVersionUID = 1L;

   /**
    * @param sizes column widths, then row heights: fractions below 1, pixels, 0 for a gap, -1 to fill
    */
   public TableLayout(final double[][] sizes) {
      super(sizes);
   }
}
