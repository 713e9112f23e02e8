/*
 * Registers the module's mapper once, at construction, so every binding lookup for that module's
 * layouts is passed on to it.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates as the app-level mapper: DataBindingUtil creates it and
 * asks it for the binding of each inflated layout. It merges the mappers of the modules that have
 * binding layouts, here the Aria sample's com.example.aria_jiandan module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.aria_jiandan.DataBinderMapperImpl());
    }
}
