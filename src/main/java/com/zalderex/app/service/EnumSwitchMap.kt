package com.zalderex.app.service
