package app.di;

/**
 * Declares nothing itself; ViewModelMapImpl implements every method these interfaces require.
 */
public abstract class ViewModelComponentBase implements g6.b_2.d_2, j6.a_2 {
}
