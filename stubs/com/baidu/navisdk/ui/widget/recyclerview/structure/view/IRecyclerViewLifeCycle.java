// Stand-in for the navigation SDK's recycler template cell marker: a view that lives as a recycler cell.
package com.baidu.navisdk.ui.widget.recyclerview.structure.view;

public interface IRecyclerViewLifeCycle {
}
