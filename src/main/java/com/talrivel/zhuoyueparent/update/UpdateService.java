package com.talrivel.zhuoyueparent.update;

public class UpdateService {
}
