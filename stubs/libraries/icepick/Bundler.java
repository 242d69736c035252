// Stand-in for Icepick's custom-bundler type, named in the injectors' (empty) bundler maps.
package icepick;

public interface Bundler<T> {
}
