/*
 * Abstract item callback over Object items, plus a shared lock and a static diff executor that
 * stays null until assigned.
 */
package app.wrapper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.ExecutorService;

/** Library name: DiffUtil.ItemCallback; LOCK and DIFF_EXECUTOR are the shared diff pool (AsyncDifferConfig's). */
public abstract class ItemCallback extends DiffUtil.ItemCallback<Object> {
    public static final Object LOCK = new Object();
    public static ExecutorService DIFF_EXECUTOR;
}
