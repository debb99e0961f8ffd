package com.player.diyp2020.impl;

import n.NPStringFog;

public class OtherElm extends DiypElm {
  @Override
  String getConfigJson() {
    return decode(NPStringFog.decode(new byte[]{}, "", 5019));
  }

  @Override
  String decode(String input) {
    return input;
  }
}
