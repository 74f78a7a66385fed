/*
 * FileFilter that accepts a file whose name ends with "tbs.conf". Only the name is checked,
 * case-sensitively, so directories with such names pass too.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class TbsConfFileFilter implements FileFilter {
    public final TbsConfScanner parent;

    public TbsConfFileFilter(TbsConfScanner parent) {
        this.parent = parent;
    }

    @Override
    public boolean accept(File pathname) {
        return pathname.getName().endsWith("tbs.conf");
    }
}
