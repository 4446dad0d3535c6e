// Stand-in for the navigation SDK's ACE (green-wave speed) panel data (ui.routeguide.ace): named as a type only.
package com.baidu.navisdk.ui.routeguide.ace

class AcePanelModel
