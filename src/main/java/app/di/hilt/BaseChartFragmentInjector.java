/*
 * Registers BaseBleChartFragment_GeneratedInjector as an entry point of Hilt's FragmentComponent
 * via AggregatedDeps metadata.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.FragmentComponent"},
    entryPoints = {"com.talteno.phone.ui.blesports.BaseBleChartFragment_GeneratedInjector"}
)
public class BaseChartFragmentInjector {
}
