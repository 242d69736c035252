package app.di;

/**
 * Declares nothing itself; RetainedComponentImpl implements every method these interfaces require.
 */
public abstract class RetainedComponentBase implements d6.a_2, h6.a_2.a_3, h6.c_2.c_3, j6.a_2 {
}
