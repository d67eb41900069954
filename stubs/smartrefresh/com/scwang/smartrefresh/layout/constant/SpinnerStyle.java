// Stand-in for SmartRefreshLayout 1.x: how a header/footer moves. Translate moves with the content,
// FixedBehind stays in place under it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, FixedBehind
}
