package com.bravero.barcodesdk;

public class CollapsibleView {
}
