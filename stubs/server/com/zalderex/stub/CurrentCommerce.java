package com.zalderex.stub;

class CurrentCommerce {
    CurrentCommerce(ParkServer server) {
    }
}
