package com.player.diyp2020.impl;

import n.NPStringFog;

class MainElm extends DiypElm {
  @Override
  String getConfigJson() {
    return decode(NPStringFog.decode(new byte[]{}, "", 5136)
          .replaceAll(NPStringFog.decode(new byte[]{}, "", 1.888904E09F), ""));
  }
}
