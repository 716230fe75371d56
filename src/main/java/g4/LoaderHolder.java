/*
 * Public mutable loader field, null until assigned.
 */
package g4;

import h4.DataLoader;

/** Holds a data loader. */
public class LoaderHolder {
    public DataLoader loader;
}
