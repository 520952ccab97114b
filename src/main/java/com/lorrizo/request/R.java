package com.lorrizo.request;

public final class R {
    private R() {
    }
}
